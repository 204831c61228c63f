// Stand-in for com.google.android.ump.ConsentInformation and its update listeners.
package com.google.android.ump;

public interface ConsentInformation {

    /** ConsentStatus.NOT_REQUIRED */
    int NOT_REQUIRED = 1;

    int getConsentStatus();

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
