// Stand-in for the UMP SDK's consent-info update request (shrunk name). Consent is not required
// here: the update succeeds at once.
package i0;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;

public final class j1_2 implements Runnable {

    private final ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess;

    public j1_2(v1.m_2 requester, Activity activity, y5.b_2 parameters,
            ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess,
            ConsentInformation.OnConsentInfoUpdateFailureListener onFailure, int kind) {
        this.onSuccess = onSuccess;
    }

    @Override
    public void run() {
        onSuccess.onConsentInfoUpdateSuccess();
    }
}
