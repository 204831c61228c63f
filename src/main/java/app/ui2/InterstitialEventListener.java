/*
 * Handles full-screen events of a shown interstitial. Each event logs and asks the manager for the
 * next ad; dismissal and failure to show also report to analytics and run the manager's
 * pendingAction so play continues.
 */
package app.ui2;

import android.media.AudioManager;
import android.os.SystemClock;

import app.logging.BreadcrumbLog;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.briteren.android.prinera.PrineRaApplication;

public final class InterstitialEventListener extends FullScreenContentCallback
{
	public final InterstitialAdManager manager;

	public InterstitialEventListener(InterstitialAdManager _manager)
	{
		manager = _manager;
	}

	@Override
	public void onAdDismissedFullScreenContent()
	{
		InterstitialAdManager.log.info("interstitial ad dismissed");
		manager.analytics.logEventName("ad_interstitial_closed");

		// The music stream is unmuted for every ad choice other than INTERSTITIAL_WITH_AUDIO.
		if(PrineRaApplication.appPreferences.getAdChoice() != AdType.INTERSTITIAL_WITH_AUDIO)
			manager.audioManager.setStreamMute(AudioManager.STREAM_MUSIC,false);

		manager.requestAd();
		// Holds ads back a minute: isPastInstallGrace returns false until elapsed time passes now
		// plus 60000 ms.
		manager.lastAdTime = SystemClock.elapsedRealtime()+60000;
		Runnable runnable = manager.pendingAction;

		if(runnable!=null)
		{
			runnable.run();
			manager.pendingAction = null;
		}
		else
			BreadcrumbLog.log("InterstitialAdManager","ad closed runnable null");
	}

	@Override
	public void onAdFailedToShowFullScreenContent(AdError adError)
	{
		InterstitialAdManager.log.info("interstitial ad failed to show {}",adError.message);
		manager.analytics.logEventName("ad_interstitial_failed_to_show");
		manager.ad = null;
		manager.requestAd();
		// The game goes on as when an ad closes.
		Runnable runnable = manager.pendingAction;
		// Cleared before running, so an action that sets a new pendingAction keeps it.
		manager.pendingAction = null;
		if(runnable!=null)
			runnable.run();
	}

	@Override
	public void onAdShowedFullScreenContent()
	{
		InterstitialAdManager.log.info("interstitial ad show success");
		// The shown ad is dropped so it is not shown again; requestAd loads a replacement.
		manager.ad = null;
		manager.requestAd();
	}
}
