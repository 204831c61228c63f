// Stand-in for the UMP SDK's consent-info update request. Consent is not required
// here: the update succeeds at once.
package com.google.android.ump.internal;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

public final class ConsentInfoUpdateRequest implements Runnable {

    private final ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess;

    public ConsentInfoUpdateRequest(ConsentInfoRequester requester, Activity activity, ConsentRequestParameters parameters,
            ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess,
            ConsentInformation.OnConsentInfoUpdateFailureListener onFailure, int kind) {
        this.onSuccess = onSuccess;
    }

    @Override
    public void run() {
        onSuccess.onConsentInfoUpdateSuccess();
    }
}
