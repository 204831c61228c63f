// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions, with the shrunk member
// names the app uses.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GoogleSignInOptions implements u3.b_2 {

    /** The open-id scope, added when an ID token is requested. */
    public static final Scope G = new Scope("openid");
    /** The Games Lite scope. */
    public static final Scope H = new Scope("https://www.googleapis.com/auth/games_lite");
    /** The full Games scope. */
    public static final Scope I = new Scope("https://www.googleapis.com/auth/games");

    /** DEFAULT_GAMES_SIGN_IN */
    public static final GoogleSignInOptions F;

    static {
        ArrayList<Scope> scopes = new ArrayList<>();
        scopes.add(H);
        F = new GoogleSignInOptions(3, scopes, null, false, false, false, null, null, new HashMap(), null);
    }

    /** scopes */
    public final ArrayList<Scope> v;
    /** account */
    public final Account w;
    /** idTokenRequested */
    public final boolean x;
    /** serverAuthCodeRequested */
    public final boolean y;
    /** forceCodeForRefreshToken */
    public final boolean z;
    /** serverClientId */
    public final String A;
    /** hostedDomain */
    public final String B;
    /** extensions */
    public final ArrayList C;
    /** logSessionId */
    public final String D;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
            boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
            String hostedDomain, Map extensions, String logSessionId) {
        this.v = scopes;
        this.w = account;
        this.x = idTokenRequested;
        this.y = serverAuthCodeRequested;
        this.z = forceCodeForRefreshToken;
        this.A = serverClientId;
        this.B = hostedDomain;
        this.C = new ArrayList(extensions.values());
        this.D = logSessionId;
    }

    /** The extensions as a map, keyed by their position. */
    public static HashMap o0(ArrayList extensions) {
        HashMap map = new HashMap();
        if (extensions != null) {
            for (int i = 0; i < extensions.size(); i++) {
                map.put(i, extensions.get(i));
            }
        }
        return map;
    }
}
