/*
 * The application class. At startup it sets the static instance, builds the dependency component
 * and the ad consent helper, and then starts the mobile ads SDK by driving the ads initializer
 * singleton's fields and locks directly. After ad setup, onCreate loads the settings store into
 * the static appPreferences. getContext reads the instance set during initAds, so it works only
 * after onCreate has begun.
 */
package com.briteren.android.prinera;

import android.app.Application;
import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.AdExecutors;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.AdFlag;
import com.google.android.gms.internal.ads.AdFlags;

import com.google.android.gms.ads.internal.client.AdServices;
import com.google.android.gms.ads.internal.client.AdsInitializer;
import com.google.android.gms.ads.internal.client.ConfigurationParcel;
import com.google.android.gms.ads.internal.client.InitializationCallback;
import com.google.android.gms.ads.internal.client.InitializationRunnable;

import com.google.android.gms.ads.internal.util.AdLog;

import java.util.ArrayList;

import app.ui2.AppPreferences;
import base.AdsInitializationListener;

import inject.AppComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.google.android.gms.ads.RequestConfiguration;

import app.prinera.ui.SettingsStore;

import com.briteren.android.cards.AdConsentDialog;

public class PrineRaApplication extends Application {

    public static final Logger log = LoggerFactory.getLogger(PrineRaApplication.class);

    public AppComponent appComponent;
    public AdConsentDialog adsHelper;

    public static AppPreferences appPreferences = null;
    public static PrineRaApplication instance;

    /**
     * Throws a NullPointerException if called before initAds has set instance.
     */
    public static Context getContext() {
        return instance.getApplicationContext();
    }

    /**
     * This method makes the super.onCreate call, so onCreate does not call super itself and must
     * run this first.
     */
    public final void initAds() {
        super.onCreate();
        instance = this;
        appComponent = new AppComponent(this);
        adsHelper = new AdConsentDialog();

        String appId = getString(R.string.google_ad_app_id);

        // Initialize the Mobile Ads SDK.
        log.info("setting up ads: {}", appId);
        Context applicationContext = getApplicationContext();
        AdsInitializationListener listener = new AdsInitializationListener();
        AdsInitializer initializer = AdsInitializer.getInstance();
        // Under initLock, only the first caller goes on to set up the client. If a run is already
        // in progress, the listener is queued for it and the method returns; if initialization has
        // already finished, the initializer reports that and returns.
        synchronized (initializer.initLock) {
            if (initializer.initializing) {
                ((ArrayList) initializer.listeners).add(listener);
                return;
            }
            if (initializer.initialized) {
                initializer.reportInitialized();
                return;
            }
            initializer.initializing = true;
            ((ArrayList) initializer.listeners).add(listener);
        }
        if (applicationContext == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }
        synchronized (initializer.clientLock) {
            try {
                initializer.ensureClient(applicationContext);
                initializer.client.setInitializationCallback(new InitializationCallback(initializer));
                initializer.client.setAdapterCreator(new AdapterCreator());
                RequestConfiguration settings = initializer.requestSettings;
                // Request settings are sent to the client only when the child-directed tag or the
                // under-age-of-consent tag differs from -1.
                if (settings.tagForChildDirectedTreatment != -1 || settings.tagForUnderAgeOfConsent != -1) {
                    try {
                        initializer.client.setRequestSettings(new ConfigurationParcel(settings));
                    } catch (RemoteException e) {
                        // A failure to send the request settings is logged, and setup continues.
                        AdLog.logError(6);
                    }
                }
            } catch (RemoteException e) {
                // A failure in client setup is logged, and the code still goes on to load flags
                // and start initialization below.
                AdLog.logError(5);
            }
            // The flags must be loaded before the branch below reads them.
            AdFlags.load(applicationContext);
            // There are three paths: the background executor, the second background executor, or a
            // synchronous start on the calling thread. Each background path needs its own local
            // flag and the server flag INIT_ON_BG_THREAD to both be true.
            if ((Boolean) AdFlag.INIT_ON_BACKGROUND.value() && (Boolean) AdServices.instance.flags.get(AdFlags.INIT_ON_BG_THREAD)) {
                AdLog.debug("Initializing on bg thread");
                AdExecutors.BACKGROUND.execute(new InitializationRunnable(initializer, applicationContext, 0));
            } else if ((Boolean) AdFlag.INIT_ON_SECOND_BACKGROUND.value() && (Boolean) AdServices.instance.flags.get(AdFlags.INIT_ON_BG_THREAD)) {
                AdExecutors.SECOND_BACKGROUND.execute(new InitializationRunnable(initializer, applicationContext, 1));
            } else {
                AdLog.debug("Initializing on calling thread");
                initializer.startInitialization(applicationContext);
            }
        }
    }

    @Override
    public final void onCreate() {
        initAds();

        // The settings store is assigned only after ad setup, so the static appPreferences is
        // still null while initAds runs.
        appPreferences = SettingsStore.getInstance();
    }
}
