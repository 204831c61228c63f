package app.ui2;

import com.briteren.android.cards.AdConsentDialog;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Pairs an ad loader with a completion runnable; both are set once. As the consent form's
 * dismissed listener it runs the runnable.
 */
public final class ClientCallback implements ConsentForm.OnConsentFormDismissedListener
{
	public final AdConsentDialog client;
	public final Runnable onComplete;

	public ClientCallback(AdConsentDialog _client, Runnable _onComplete)
	{
		client = _client;
		onComplete = _onComplete;
	}

	@Override
	public void onConsentFormDismissed(FormError formError)
	{
		onComplete.run();
	}
}
