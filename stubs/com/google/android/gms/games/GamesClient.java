// Stand-in for the Play Games client (achievements, leaderboards, games). Its calls are only
// logged (see GoogleApi).
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

public final class GamesClient extends GoogleApi {

    public GamesClient(Activity activity, Api.ApiOptions options) {
        super(activity, options);
    }
}
