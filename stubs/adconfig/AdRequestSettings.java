// Stand-in for com.google.android.gms.ads.RequestConfiguration (the two tags the code reads).
package adconfig;

import java.util.List;

public final class AdRequestSettings {

    /** tagForChildDirectedTreatment; -1 = unset */
    public final int primaryTag;
    /** tagForUnderAgeOfConsent; -1 = unset */
    public final int secondaryTag;

    public AdRequestSettings(int primaryTag, int secondaryTag, String maxAdContentRating, List<String> testDeviceIds,
            x2.q_2 personalizationState) {
        this.primaryTag = primaryTag;
        this.secondaryTag = secondaryTag;
    }
}
