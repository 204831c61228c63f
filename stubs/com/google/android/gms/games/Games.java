// Stand-in for com.google.android.gms.games.Games.
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Api;

public final class Games {

    private Games() {
    }

    /** The games options for an account. */
    public static Api.ApiOptions gamesOptionsFor(GoogleSignInAccount account) {
        return new Api.ApiOptions() {
        };
    }
}
