// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (shrunk name).
package r3;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Result;

public final class a_2 extends u3.f_2 {

    /** Converts a sign-in result to its account. */
    public static final n2.l_2 k = new n2.l_2() {
        @Override
        public Object a(Result result) {
            return ((c_2) result).v;
        }
    };

    public a_2(Activity activity, GoogleSignInOptions options) {
        super(activity, options);
    }

    /** The implementation mode: 4 = Play services present, so the plain sign-in intent is used. */
    public int f() {
        return 4;
    }

    /** signOut(): nothing is stored here, so it succeeds at once. */
    public y4.q_2 e() {
        y4.j_2 source = new y4.j_2();
        source.setResult(null);
        return source.a;
    }
}
