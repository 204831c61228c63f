// Stand-in for the Play Games leaderboard remote calls (shrunk name; leaderboard intent, load score).
package com.google.android.gms.internal.ads;

public final class d_2 {

    public final int timeSpan;
    public final int collection;
    public final int kind;
    public final String leaderboardId;

    public d_2(int timeSpan, int collection, int kind, String leaderboardId) {
        this.timeSpan = timeSpan;
        this.collection = collection;
        this.kind = kind;
        this.leaderboardId = leaderboardId;
    }
}
