// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInResult (shrunk name).
package r3;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class c_2 implements Result {

    /** status */
    public final Status u;
    /** the signed-in account, or null */
    public final GoogleSignInAccount v;

    public c_2(GoogleSignInAccount account, Status status) {
        this.v = account;
        this.u = status;
    }

    @Override
    public Status getStatus() {
        return u;
    }
}
