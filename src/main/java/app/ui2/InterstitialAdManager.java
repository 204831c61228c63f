/*
 * Loads and holds one interstitial ad for the activity. requestAd starts a load only when none is
 * in progress, and loadAd applies the mute choice and hands the result to an
 * InterstitialLoadCallback, which clears the flag and stores the ad. InterstitialEventListener
 * drops the ad after it shows or fails to show and asks for the next one. The listeners share
 * lastAdTime, which gates isPastInstallGrace, and pendingAction, the step to run once an ad is
 * gone. The constructor pushes the test device list into the ads SDK's request settings.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.RemoteException;
import android.os.SystemClock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.prinera.tasks.Analytics;

import com.briteren.android.prinera.PrineRaApplication;
import com.briteren.android.prinera.R;

import com.google.android.gms.ads.internal.client.AdsInitializer;
import com.google.android.gms.ads.internal.client.ConfigurationParcel;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.internal.util.AdLog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class InterstitialAdManager
{
	public static final Logger log = LoggerFactory.getLogger(InterstitialAdManager.class);

	public final Activity activity;
	public final Analytics analytics;
	public final AudioManager audioManager;
	public final String adUnitId;
	/**
	 * Elapsed-realtime millis; isPastInstallGrace is false until this has passed. It starts at
	 * construction time and is set a minute ahead on each dismissal.
	 */
	public long lastAdTime;
	public boolean isPaused = false;
	/**
	 * True from requestAd until a load succeeds; failed loads retry without clearing it, so
	 * requestAd starts no second load meanwhile.
	 */
	public boolean requestInProgress = false;
	public Runnable pendingAction;
	/**
	 * Null until a load succeeds, and again once the ad shows or fails to show.
	 */
	public InterstitialAd ad;

	public InterstitialAdManager(Activity _activity)
	{
		activity = _activity;
		audioManager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
		analytics = Analytics.getInstance();
		lastAdTime = SystemClock.elapsedRealtime();
		adUnitId = activity.getString(R.string.google_interstitial_ad_unit_id);

		List<String> deviceList = Arrays.asList(activity.getResources().getStringArray(R.array.google_ad_test_devices));
		RequestConfiguration.PublisherPrivacyPersonalizationState privacyState = RequestConfiguration.PublisherPrivacyPersonalizationState.DEFAULT;
		ArrayList<String> testDeviceIds = new ArrayList<>();
		testDeviceIds.clear();

		if(deviceList!=null)
			testDeviceIds.addAll(deviceList);

		// hand the test device list to the ads SDK
		RequestConfiguration requestConfiguration = new RequestConfiguration(-1,-1,null,testDeviceIds,privacyState);
		AdsInitializer mobileAdsInstance = AdsInitializer.getInstance();

		synchronized(mobileAdsInstance.clientLock)
		{
			// The old settings decide below whether the live client must be updated.
			RequestConfiguration currentSettings = mobileAdsInstance.requestSettings;
			mobileAdsInstance.requestSettings = requestConfiguration;

			// Returns early when client is null or the previous settings had both tags at -1.
			if(mobileAdsInstance.client == null || (currentSettings.tagForChildDirectedTreatment == -1 && currentSettings.tagForUnderAgeOfConsent == -1))
				return;

			try
			{
				ConfigurationParcel requestConfigParcel = new ConfigurationParcel(requestConfiguration);
				mobileAdsInstance.client.setRequestSettings(requestConfigParcel);
			}
			catch(RemoteException e)
			{
				// A RemoteException is only logged; construction goes on.
				AdLog.logError(6);
			}

		}
	}

	/**
	 * True only once lastAdTime has passed and more than 420000 ms (seven minutes) have gone since
	 * first install. Example: right after a dismissal lastAdTime is now+60000, so for that minute
	 * the result is false whatever the install time.
	 */
	public boolean isPastInstallGrace()
	{
		boolean result = false;

		if(SystemClock.elapsedRealtime()<=lastAdTime)
			return false;

		Context context = activity;
		PackageManager manager = context.getPackageManager();
		long installed;

		try
		{
			installed = manager.getPackageInfo(context.getPackageName(),0).firstInstallTime;
		}
		catch(PackageManager.NameNotFoundException e)
		{
			// A failed lookup counts as installed at epoch zero, so the install check then passes.
			installed = 0L;
		}

		// seven minutes after install
		if(System.currentTimeMillis()>installed+(1000*60*7))
			result = true;

		return result;
	}

	/**
	 * Sets the SDK-wide mute state, then starts a load; requestInProgress is not checked here,
	 * requestAd does that.
	 */
	public void loadAd()
	{
		SharedPreferences sharedPreferences = PrineRaApplication.appPreferences.prefs;
		// Sound effects count as on when unset; with them on, choice INTERSTITIAL gives muted true
		// and INTERSTITIAL_WITH_AUDIO gives false.
		boolean playMusic = sharedPreferences.getBoolean("soundEffects",true);
		// ads stay muted unless sound effects are on and audio ads are chosen
		boolean muted = !playMusic || (PrineRaApplication.appPreferences.getAdChoice()!=AdType.INTERSTITIAL_WITH_AUDIO);

		AdsInitializer mobileAdsInstance = AdsInitializer.getInstance();

		synchronized(mobileAdsInstance.clientLock)
		{
			// The check fails with this message while client is null.
			Preconditions.checkState("MobileAds.initialize() must be called prior to setting app muted state.",mobileAdsInstance.client != null);

			try
			{
				mobileAdsInstance.client.setAppMuted(muted);
			}
			catch(RemoteException e)
			{
				AdLog.logError(6);
			}
		}

		// The load starts even if setting the mute state failed.
		InterstitialAd.load(activity,adUnitId,new AdRequest(new AdRequest.Builder(15)),new InterstitialLoadCallback(this));
	}

	/**
	 * Repeated calls while a load is pending only log.
	 */
	public void requestAd()
	{
		log.info("requesting interstitial ad: requestInProgress {}",requestInProgress);

		if(!requestInProgress)
		{
			requestInProgress = true;
			loadAd();
		}
	}
}
