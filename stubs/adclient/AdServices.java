// Stand-in for the Mobile Ads SDK's service registry, holding its flag values.
package adclient;

import com.google.android.gms.internal.ads.ue;

import java.util.HashMap;
import java.util.Map;

public final class AdServices {

    public static final AdServices instance = new AdServices();

    public final Map<Object, Object> flags = new HashMap<>();

    private AdServices() {
        flags.put(ue.p9, Boolean.FALSE);
    }
}
