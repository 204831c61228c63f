package app.ui2;

import com.briteren.android.cards.AdConsentDialog;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import app.ui.TaskRunnable;
import com.briteren.android.prinera.PrineRaApplication;

/**
 * Pairs an ad loader with a task callback; both are set once. As the success listener of a
 * consent-information update it keeps the answered consent status in the preferences, which the
 * callback reads; as the failure listener it only runs the callback.
 */
public final class ClientCallbackPair implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
		ConsentInformation.OnConsentInfoUpdateFailureListener
{
	public final AdConsentDialog client;
	public final Runnable callback;

	public ClientCallbackPair(AdConsentDialog _client, TaskRunnable _callback)
	{
		client = _client;
		callback = _callback;
	}

	@Override
	public void onConsentInfoUpdateSuccess()
	{
		int status = client.consentInformation.getConsentStatus();
		ConsentStatus consent = status == ConsentInformation.OBTAINED ? ConsentStatus.OBTAINED
				: status == ConsentInformation.NOT_REQUIRED ? ConsentStatus.NOT_REQUIRED
				: status == ConsentInformation.REQUIRED ? ConsentStatus.REQUIRED : ConsentStatus.UNKNOWN;
		PrineRaApplication.appPreferences.prefs.edit().putString("adConsentType", consent.toString()).apply();
		callback.run();
	}

	@Override
	public void onConsentInfoUpdateFailure(FormError formError)
	{
		callback.run();
	}
}
