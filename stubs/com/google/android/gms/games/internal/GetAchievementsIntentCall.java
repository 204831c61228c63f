// Stand-in for the Play Games remote call "get achievements intent".
package com.google.android.gms.games.internal;

public final class GetAchievementsIntentCall {

    public static final GetAchievementsIntentCall INSTANCE = new GetAchievementsIntentCall();

    private GetAchievementsIntentCall() {
    }
}
