// Stand-in for the Play Games remote call "unlock achievement".
package com.google.android.gms.games.internal;

public final class UnlockAchievementCall {

    public final String achievementId;

    public UnlockAchievementCall(String achievementId) {
        this.achievementId = achievementId;
    }
}
