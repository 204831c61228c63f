// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount. No account is ever
// signed in here, so nothing creates one.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    /** In seconds. */
    public long expirationTimeSecs;

    private GoogleSignInAccount() {
    }
}
