// Stand-in for com.google.android.ump.ConsentInformation and its update listeners.
package com.google.android.ump;

public interface ConsentInformation {

    /** The ConsentStatus values. */
    int NOT_REQUIRED = 1;
    int REQUIRED = 2;
    int OBTAINED = 3;

    int getConsentStatus();

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
