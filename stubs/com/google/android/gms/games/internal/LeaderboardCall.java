// Stand-in for the Play Games leaderboard remote calls (leaderboard intent, load score).
package com.google.android.gms.games.internal;

public final class LeaderboardCall {

    public final int timeSpan;
    public final int collection;
    public final int kind;
    public final String leaderboardId;

    public LeaderboardCall(int timeSpan, int collection, int kind, String leaderboardId) {
        this.timeSpan = timeSpan;
        this.collection = collection;
        this.kind = kind;
        this.leaderboardId = leaderboardId;
    }
}
