package app.ui2;

import com.briteren.android.cards.AdConsentDialog;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import app.ui.TaskRunnable;

/**
 * Pairs an ad loader with a task callback; both are set once. As the success and the failure
 * listener of a consent-information update it runs the callback either way.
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
		callback.run();
	}

	@Override
	public void onConsentInfoUpdateFailure(FormError formError)
	{
		callback.run();
	}
}
