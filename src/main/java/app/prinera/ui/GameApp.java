/*
 * Holds one load of statistics as plain public fields: three overall counts, then one group per
 * measure with one field per seat, always in the order South, West, North, East. Nothing here
 * computes or checks a figure; other code writes and reads the fields directly.
 */
package app.prinera.ui;

import com.briteren.android.prinera.StatisticsActivity;

/**
 * The figures of one statistics load: StatisticsLoadTask fills them on a background thread and
 * then writes them into the views of statsActivity.
 */
public final class GameApp {
    /**
     * The only field the constructor sets; it stays fixed for the life of this object.
     */
    public final StatisticsActivity statsActivity;

    public int dealsPlayed;
    public int gamesPlayed;
    public int gamesWon;

    public float handAverageScoreSouth;
    public float handAverageScoreWest;
    public float handAverageScoreNorth;
    public float handAverageScoreEast;

    public int bidsMadeSouth;
    public int bidsMadeWest;
    public int bidsMadeNorth;
    public int bidsMadeEast;

    public int bidsFailedTooManySouth;
    public int bidsFailedTooManyWest;
    public int bidsFailedTooManyNorth;
    public int bidsFailedTooManyEast;

    public int bidsFailedTooFewSouth;
    public int bidsFailedTooFewWest;
    public int bidsFailedTooFewNorth;
    public int bidsFailedTooFewEast;

    /**
     * Four places times four seats gives sixteen fields, one per seat and finishing position.
     */
    public int firstPlaceSouth;
    public int firstPlaceWest;
    public int firstPlaceNorth;
    public int firstPlaceEast;
    public int secondPlaceSouth;
    public int secondPlaceWest;
    public int secondPlaceNorth;
    public int secondPlaceEast;
    public int thirdPlaceSouth;
    public int thirdPlaceWest;
    public int thirdPlaceNorth;
    public int thirdPlaceEast;
    public int fourthPlaceSouth;
    public int fourthPlaceWest;
    public int fourthPlaceNorth;
    public int fourthPlaceEast;

    public float gameAverageScoreSouth;
    public float gameAverageScoreWest;
    public float gameAverageScoreNorth;
    public float gameAverageScoreEast;

    /**
     * Every count and average starts at Java's default of zero until it is filled in.
     */
    public GameApp(StatisticsActivity statsActivity) {
        this.statsActivity = statsActivity;
    }
}
