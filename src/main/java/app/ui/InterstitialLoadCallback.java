package app.ui;

import android.os.Handler;

import com.google.android.gms.internal.ads.e31;

public final class InterstitialLoadCallback extends e31
{
	public final InterstitialAdManager manager;

	public InterstitialLoadCallback(InterstitialAdManager _manager)
	{
		manager = _manager;
	}

	/**
	 * On failure, loadAd is called directly after 60000 ms, so requestInProgress stays true and
	 * requestAd starts no second request meanwhile.
	 */
	@Override
	public void m(x2.l_2 adError)
	{
		InterstitialAdManager.log.info("ad failed to load {}",adError.b);
		InterstitialAdManager.log.info("delay request interstitial ad, retrying in {} millis",60000L);
		// load again after one minute
		new Handler().postDelayed(() -> manager.loadAd(),60000L);
	}

	@Override
	public void n(Object object)
	{
		h3.a_2 ad = (h3.a_2)object;
		InterstitialAdManager.log.info("ad loaded successfully");
		// Clearing the flag here lets the next requestAd start a fresh load.
		manager.requestInProgress = false;
		manager.ad = ad;
		manager.analytics.logEventName("ad_interstitial_loaded");
	}
}
