package app.ui;

import com.briteren.android.cards.AdConsentDialog;

import com.briteren.android.prinera.PrineRaApplication;

import java.util.concurrent.Executor;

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
				// With REMOVE_ADS no consent update is made and setup goes straight on.
				boolean removeAds = PrineRaApplication.appPreferences.getAdChoice()==AdType.REMOVE_ADS;

				if(!removeAds)
				{
					AdConsentDialog adsHelper = PrineRaApplication.instance.adsHelper;
					TaskRunnable callback = new TaskRunnable(host,10,adsHelper);

					y5.b_2 params = new y5.b_2();
					params.a = false;
					y5.b_2 requestParameters = new y5.b_2(params);
					s4.p0_2 consent = (s4.p0_2)s4.c_2.a(host).h.c_4();
					adsHelper.consentInformation = consent;
					// Two pairs wrap the same loader and callback and go in as separate arguments.
					ClientCallbackPair successListener = new ClientCallbackPair(adsHelper,callback);
					ClientCallbackPair failureListener = new ClientCallbackPair(adsHelper,callback);

					// e is set under the lock on d before the update is queued.
					synchronized(consent.d)
					{
						consent.e = true;
					}

					// update the consent information on the consent executor
					v1.m_2 executorHolder = consent.b;
					((Executor)executorHolder.x).execute(new i0.j1_2(executorHolder,host,requestParameters,successListener,failureListener,3));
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
