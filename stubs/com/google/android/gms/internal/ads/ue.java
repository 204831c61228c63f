// Stand-in for the Mobile Ads SDK's flag set-up (shrunk name).
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ue {

    /** The "initialize on a background thread" flag. */
    public static final String p9 = "init_on_bg_thread";

    private ue() {
    }

    /** Loads the flags; the stand-in has nothing to load. */
    public static void a(Context context) {
    }
}
