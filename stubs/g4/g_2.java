// Stand-in for com.google.android.gms.games.Games (shrunk name).
package g4;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class g_2 {

    /** The Games API. */
    public static final v7.d_2 a = new v7.d_2();

    private g_2() {
    }

    /** The games options for an account. */
    public static u3.b_2 a(GoogleSignInAccount account) {
        return new u3.b_2() {
        };
    }
}
