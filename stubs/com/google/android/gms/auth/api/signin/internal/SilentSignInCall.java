// Stand-in for the Google Sign-In silent sign-in call.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class SilentSignInCall extends BasePendingResult {

    /**
     * Ignores its arguments and sends nothing, where the real call asks Play services to sign in.
     */
    public SilentSignInCall(GoogleApiClient apiClient, Context context, GoogleSignInOptions options) {
    }

    @Override
    public Result createFailedResult(Status status) {
        return new GoogleSignInResult(null, status);
    }
}
