// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInResult.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInResult implements Result {

    public final Status status;
    /** The signed-in account, or null. */
    public final GoogleSignInAccount signInAccount;

    public GoogleSignInResult(GoogleSignInAccount account, Status status) {
        this.signInAccount = account;
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
