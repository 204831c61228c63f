// Stand-in for com.google.android.gms.auth.api.signin.internal.SignInHubActivity, the screen a
// sign-in intent opens. No account can be chosen here: it returns at once without one.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.os.Bundle;

public final class SignInHubActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
