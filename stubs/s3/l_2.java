// Stand-in for the Google Sign-In storage (shrunk name): it holds no account and no options.
package s3;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class l_2 {

    private static final l_2 INSTANCE = new l_2();

    /** The saved account: none. */
    public GoogleSignInAccount b;
    /** The saved sign-in options: none. */
    public GoogleSignInOptions c;

    private l_2() {
    }

    public static l_2 a(Context context) {
        return INSTANCE;
    }
}
