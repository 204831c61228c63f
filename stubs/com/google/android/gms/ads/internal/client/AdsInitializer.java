// Stand-in for the Mobile Ads SDK singleton behind MobileAds.initialize / setRequestConfiguration
// / setAppMuted.
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.internal.util.AdLog;

public final class AdsInitializer {

    private static AdsInitializer instance;

    /** Guards initializing, initialized and listeners. */
    public final Object initLock = new Object();
    /** Guards client and requestSettings. */
    public final Object clientLock = new Object();
    public boolean initializing;
    public boolean initialized;
    /** Listeners waiting for initialization to finish. */
    public final ArrayList<Object> listeners = new ArrayList<>();
    public AdClient client;
    public RequestConfiguration requestSettings = new RequestConfiguration(-1, -1, null, new ArrayList<String>(), RequestConfiguration.PublisherPrivacyPersonalizationState.DEFAULT);

    public static synchronized AdsInitializer getInstance() {
        if (instance == null) {
            instance = new AdsInitializer();
        }
        return instance;
    }

    public void ensureClient(Context context) throws RemoteException {
        if (client == null) {
            client = new AdClient();
        }
    }

    /** Tells every waiting listener that initialization is done. */
    public void reportInitialized() {
        ArrayList<Object> waiting;
        synchronized (initLock) {
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        // Each listener gets an empty status with no adapter entries, whereas the SDK reports a
        // status for each adapter.
        for (Object listener : waiting) {
            ((OnInitializationCompleteListener) listener).onInitializationComplete(new InitializationStatus());
        }
    }

    public void startInitialization(Context context) {
        try {
            client.initialize();
        } catch (RemoteException e) {
            AdLog.logError(5);
        }
    }
}
