/*
 * Receives the outcome of one interstitial load: success stores the ad in the manager and clears
 * requestInProgress, and failure schedules loadAd again.
 */
package app.ui2;

import android.os.Handler;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback
{
	public final InterstitialAdManager manager;

	public InterstitialLoadCallback(InterstitialAdManager _manager)
	{
		manager = _manager;
	}

	/**
	 * requestInProgress stays true here, so requestAd starts nothing during the wait; failures
	 * keep retrying each minute until a load succeeds.
	 */
	@Override
	public void onAdFailedToLoad(LoadAdError adError)
	{
		InterstitialAdManager.log.info("ad failed to load {}",adError.message);
		InterstitialAdManager.log.info("delay request interstitial ad, retrying in {} millis",60000L);
		// load again after one minute
		new Handler().postDelayed(() -> manager.loadAd(),60000L);
	}

	@Override
	public void onAdLoaded(Object object)
	{
		// The loaded object is cast to InterstitialAd.
		InterstitialAd ad = (InterstitialAd)object;
		InterstitialAdManager.log.info("ad loaded successfully");
		manager.requestInProgress = false;
		manager.ad = ad;
		manager.analytics.logEventName("ad_interstitial_loaded");
	}
}
