// Stand-in for the Play Games remote call "increment achievement".
package com.google.android.gms.games.internal;

public final class IncrementAchievementCall {

    public final String achievementId;

    public IncrementAchievementCall(String achievementId) {
        this.achievementId = achievementId;
    }
}
