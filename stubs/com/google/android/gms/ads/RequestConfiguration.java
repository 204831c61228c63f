// Stand-in for com.google.android.gms.ads.RequestConfiguration (the two tags the code reads).
package com.google.android.gms.ads;

import java.util.List;

public final class RequestConfiguration {

    /** -1 = unset */
    public final int tagForChildDirectedTreatment;
    /** -1 = unset */
    public final int tagForUnderAgeOfConsent;

    /**
     * Keeps only the two tags and drops the rating, test device ids and personalization state,
     * which the SDK's RequestConfiguration keeps.
     */
    public RequestConfiguration(int tagForChildDirectedTreatment, int tagForUnderAgeOfConsent, String maxAdContentRating,
            List<String> testDeviceIds, PublisherPrivacyPersonalizationState personalizationState) {
        this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
    }

    public enum PublisherPrivacyPersonalizationState {
        DEFAULT
    }
}
