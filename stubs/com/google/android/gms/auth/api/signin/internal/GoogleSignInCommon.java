// Stand-in for the Google Sign-In helper behind the sign-in intents, with its logger.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.logging.Logger;

public final class GoogleSignInCommon {

    public static final Logger LOGGER = new Logger("GoogleSignInCommon");

    private GoogleSignInCommon() {
    }

    /** The sign-in intent: its screen returns at once without an account. */
    public static Intent getSignInIntent(Context context, GoogleSignInOptions options) {
        Intent intent = new Intent(context, SignInHubActivity.class);
        intent.setAction("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        return intent;
    }
}
