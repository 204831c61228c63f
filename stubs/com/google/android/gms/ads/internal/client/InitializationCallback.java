// Stand-in for the Mobile Ads SDK's "initialization finished" callback.
package com.google.android.gms.ads.internal.client;

public final class InitializationCallback {

    public final AdsInitializer initializer;

    public InitializationCallback(AdsInitializer initializer) {
        this.initializer = initializer;
    }

    public void onInitialized() {
        synchronized (initializer.initLock) {
            initializer.initializing = false;
            initializer.initialized = true;
        }
        initializer.reportInitialized();
    }
}
