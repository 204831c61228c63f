// Stand-in for the UMP SDK's component access behind UserMessagingPlatform.getConsentInformation.
package com.google.android.ump.internal;

import android.content.Context;

public final class UmpComponents {

    private static final UmpComponents INSTANCE = new UmpComponents();

    public final Provider provider = new Provider();

    private UmpComponents() {
    }

    public static UmpComponents get(Context context) {
        return INSTANCE;
    }

    public static final class Provider {

        private final ConsentInformationImpl consentInformation = new ConsentInformationImpl();

        /** The app's ConsentInformation. */
        public ConsentInformationImpl consentInformation() {
            return consentInformation;
        }
    }
}
