package app.listeners;

import app.ui2.GameServices;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Success listener of the "load the player's current leaderboard score" call made when a game is
 * won (PrineRaGameFragment.awardAchievements); it logs the loaded score.
 */
public final class LeaderboardUpdate implements OnSuccessListener {

    public final GameServices services;
    public final int kind;
    public final String leaderboardId;

    public LeaderboardUpdate(GameServices services, int kind, String leaderboardId) {
        this.services = services;
        this.kind = kind;
        this.leaderboardId = leaderboardId;
    }

    @Override
    public void onSuccess(Object score) {
        GameServices.log.info("leaderboard {} current score loaded: {}", leaderboardId, score);
    }
}
