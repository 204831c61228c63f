// Stand-in for com.google.android.ump.UserMessagingPlatform. Consent is not required here, so no
// form is shown: the dismissed listener is called at once without an error.
package com.google.android.ump;

import android.app.Activity;

public final class UserMessagingPlatform {

    private UserMessagingPlatform() {
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }

    public static void showPrivacyOptionsForm(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
