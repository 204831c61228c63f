// Stand-in for two Mobile Ads SDK flags (shrunk name): both off, so initialization runs on the
// calling thread.
package com.google.android.gms.internal.ads;

public final class tf {

    public static final tf a = new tf();
    public static final tf b = new tf();

    private tf() {
    }

    /** The flag's value. */
    public Object l() {
        return Boolean.FALSE;
    }
}
