// Stand-in for the Mobile Ads SDK's parcel carrying a RequestConfiguration.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.RequestConfiguration;

public final class ConfigurationParcel {

    public final RequestConfiguration settings;

    public ConfigurationParcel(RequestConfiguration settings) {
        this.settings = settings;
    }
}
