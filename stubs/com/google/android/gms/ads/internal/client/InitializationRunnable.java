// Stand-in for the Mobile Ads SDK's initialization runnable (background-thread start).
package com.google.android.gms.ads.internal.client;

import android.content.Context;

public final class InitializationRunnable implements Runnable {

    public final AdsInitializer initializer;
    public final Context context;
    public final int kind;

    public InitializationRunnable(AdsInitializer initializer, Context context, int kind) {
        this.initializer = initializer;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        initializer.startInitialization(context);
    }
}
