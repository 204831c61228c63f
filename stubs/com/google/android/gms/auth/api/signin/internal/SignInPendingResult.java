// Stand-in for the sign-in API's pending result of a sign-in known without a call.
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class SignInPendingResult extends BasePendingResult {

    public SignInPendingResult(GoogleApiClient apiClient, int kind) {
    }

    @Override
    public Result createFailedResult(Status status) {
        return new GoogleSignInResult(null, status);
    }
}
