// Stand-in for two Mobile Ads SDK flags, one for each background executor: both off, so
// initialization runs on the calling thread.
package com.google.android.gms.internal.ads;

public final class AdFlag {

    public static final AdFlag INIT_ON_BACKGROUND = new AdFlag();
    public static final AdFlag INIT_ON_SECOND_BACKGROUND = new AdFlag();

    private AdFlag() {
    }

    public Object value() {
        return Boolean.FALSE;
    }
}
