// Stand-in for com.google.android.ump.ConsentRequestParameters and its Builder.
package com.google.android.ump;

public final class ConsentRequestParameters {

    public final boolean tagForUnderAgeOfConsent;

    public ConsentRequestParameters(Builder builder) {
        this.tagForUnderAgeOfConsent = builder.tagForUnderAgeOfConsent;
    }

    /**
     * Only the under-age tag; no debug settings.
     */
    public static final class Builder {

        public boolean tagForUnderAgeOfConsent;
    }
}
