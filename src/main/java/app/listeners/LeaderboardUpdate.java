package app.listeners;

import app.ui2.ScreenContext;

/**
 * Success listener of the "load the player's current leaderboard score" call made when a game is
 * won (PrineRaGameFragment.awardAchievements); it logs the loaded score.
 */
public final class LeaderboardUpdate implements y4.f_2 {

    public final ScreenContext services;
    public final int kind;
    public final String leaderboardId;

    public LeaderboardUpdate(ScreenContext services, int kind, String leaderboardId) {
        this.services = services;
        this.kind = kind;
        this.leaderboardId = leaderboardId;
    }

    @Override
    public void b(Object score) {
        ScreenContext.log.info("leaderboard {} current score loaded: {}", leaderboardId, score);
    }
}
