// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback (shrunk name).
package com.google.android.gms.internal.ads;

public abstract class e31 {

    /** onAdFailedToLoad */
    public abstract void m(x2.l_2 error);

    /** onAdLoaded */
    public abstract void n(Object ad);
}
