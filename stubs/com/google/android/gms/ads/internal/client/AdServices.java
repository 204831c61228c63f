// Stand-in for the Mobile Ads SDK's service registry, holding its flag values.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.AdFlags;

import java.util.HashMap;
import java.util.Map;

public final class AdServices {

    public static final AdServices instance = new AdServices();

    public final Map<Object, Object> flags = new HashMap<>();

    private AdServices() {
        flags.put(AdFlags.INIT_ON_BG_THREAD, Boolean.FALSE);
    }
}
