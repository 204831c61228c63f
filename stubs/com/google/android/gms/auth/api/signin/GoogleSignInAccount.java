// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount. No account is ever
// signed in here, so nothing creates one.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    /** Expiration time, in seconds. */
    public long B;

    private GoogleSignInAccount() {
    }
}
