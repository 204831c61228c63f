// Stand-in for the Google Sign-In intent helper (shrunk name): its logger a and the sign-in intent.
package s3;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public final class k_2 {

    public static final f3.g_2 a = new f3.g_2("GoogleSignInCommon");

    private k_2() {
    }

    /** The sign-in intent: its screen returns at once without an account. */
    public static Intent a(Context context, GoogleSignInOptions options) {
        Intent intent = new Intent(context, SignInHubActivity.class);
        intent.setAction("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        return intent;
    }
}
