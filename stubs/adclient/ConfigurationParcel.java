// Stand-in for the Mobile Ads SDK's parcel carrying a RequestConfiguration.
package adclient;

import adconfig.AdRequestSettings;

public final class ConfigurationParcel {

    public final AdRequestSettings settings;

    public ConfigurationParcel(AdRequestSettings settings) {
        this.settings = settings;
    }
}
