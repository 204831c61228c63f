/*
 * Starts the ad setup for the preferences activity. Mode 0, unless ads were removed, queues a
 * consent-information update on the consent executor, whose success and failure listeners both end
 * in a TaskRunnable of kind 10. With ads removed, or in any other mode, it goes straight to
 * onPlayServicesSetup.
 */
package app.ui2;

import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.internal.ConsentInfoRequester;
import com.google.android.ump.internal.ConsentInfoUpdateRequest;
import com.google.android.ump.internal.ConsentInformationImpl;
import com.google.android.ump.internal.UmpComponents;
import com.briteren.android.cards.AdConsentDialog;
import app.ui.TaskRunnable;

import com.briteren.android.prinera.PrineRaApplication;


public final class StartupRunnable implements Runnable
{
	public final AppPreferencesActivity host;
	public final int mode;

	public StartupRunnable(AppPreferencesActivity _host, int _mode)
	{
		mode = _mode;
		host = _host;
	}

	@Override
	public void run()
	{
		switch(mode)
		{
			case 0:
			{
				boolean removeAds = PrineRaApplication.appPreferences.getAdChoice()==AdType.REMOVE_ADS;

				if(!removeAds)
				{
					AdConsentDialog adsHelper = PrineRaApplication.instance.adsHelper;
					// Both listeners hold this one callback, so either outcome of the update
					// carries on the same way.
					TaskRunnable callback = new TaskRunnable(host,10,adsHelper);

					ConsentRequestParameters.Builder params = new ConsentRequestParameters.Builder();
					// Users are not tagged as under the age of consent.
					params.tagForUnderAgeOfConsent = false;
					ConsentRequestParameters requestParameters = new ConsentRequestParameters(params);
					ConsentInformationImpl consent = UmpComponents.get(host).provider.consentInformation();
					// The helper keeps this consent object; ClientCallbackPair reads the status
					// from it on success.
					adsHelper.consentInformation = consent;
					ClientCallbackPair successListener = new ClientCallbackPair(adsHelper,callback);
					ClientCallbackPair failureListener = new ClientCallbackPair(adsHelper,callback);

					// requestInProgress is set under the consent lock before the update is queued.
					synchronized(consent.lock)
					{
						consent.requestInProgress = true;
					}

					// update the consent information on the consent executor
					ConsentInfoRequester executorHolder = consent.requester;
					executorHolder.executor.execute(new ConsentInfoUpdateRequest(executorHolder,host,requestParameters,successListener,failureListener,3));
				}
				else
					host.onPlayServicesSetup();

				break;
			}
			default:
				host.onPlayServicesSetup();
				break;
		}
	}
}
