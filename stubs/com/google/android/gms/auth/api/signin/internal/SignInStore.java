// Stand-in for the Google Sign-In storage: it holds no account and no options.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInStore {

    private static final SignInStore INSTANCE = new SignInStore();

    /** The saved account: none. */
    public GoogleSignInAccount account;
    /** The saved sign-in options: none. */
    public GoogleSignInOptions options;

    private SignInStore() {
    }

    public static SignInStore getInstance(Context context) {
        return INSTANCE;
    }
}
