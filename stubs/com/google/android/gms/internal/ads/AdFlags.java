// Stand-in for the Mobile Ads SDK's flag set-up.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class AdFlags {

    /** The "initialize on a background thread" flag. */
    public static final String INIT_ON_BG_THREAD = "init_on_bg_thread";

    private AdFlags() {
    }

    /** Loads the flags; the stand-in has nothing to load. */
    public static void load(Context context) {
    }
}
