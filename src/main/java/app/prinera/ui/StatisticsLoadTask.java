/*
 * Loads per-seat deal and game statistics for the STANDARD game type from the statistics database
 * and shows them on the statistics screen, using two passes of the same Runnable. A task built
 * with mode 0 runs a series of COUNT and AVG queries and writes each result into a field of the
 * shared GameApp object. It then posts a new task with mode 1 to the activity's UI thread. That
 * second task reads the same fields back and writes them into TextViews, as plain counts, as
 * formatted averages, or as count-over-total ratios through StatisticsRatioHelper. The GameApp
 * object is the only channel between the two passes, so the display shows whatever the last load
 * stored there.
 */
package app.prinera.ui;

import android.database.Cursor;
import android.widget.TextView;

import com.briteren.android.prinera.R;
import com.briteren.android.prinera.StatisticsActivity;
import com.briteren.android.prinera.db.StatisticsDatabase;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.ui2.StatisticsActivityBase;

import androidx.room.util.DBUtil;

import app.diagnostics.DealStatisticsDao;
import app.diagnostics.GameType;
import app.diagnostics.GameStatisticsDao;

import drawable.StatisticsRatioHelper;

/**
 * Runnable whose work is chosen by mode: 0 runs the database load, and every other value runs the
 * view update. Both instances share the activity and GameApp they were given. The load instance
 * creates the update instance itself, so starting a mode 0 task leads to the update without any
 * further call.
 */
public final class StatisticsLoadTask implements Runnable {
    /**
     * Selects the pass in run(): 0 runs the load, and any other value, including negatives, runs
     * the view update.
     */
    public final int mode;

    public StatisticsLoadTask(StatisticsActivity activity, GameApp app, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.prompt = app;
    }

    /**
     * The update pass uses this field only for toggleUnlockId and its start time, and the load
     * pass uses it to post the follow-up task. View lookups go through prompt.statsActivity
     * instead.
     */
    public final StatisticsActivity activity;
    /**
     * Holds the statistic fields, which the load pass writes and the update pass reads, so both
     * passes must be given the same instance.
     */
    public final GameApp prompt;

    @Override
    public final void run() {
        // Only 0 selects the load, and the default branch catches every other mode, so there is no
        // separate case for the value 1 that the load posts.
        switch (mode) {
            case 0:
                statisticsLoadTaskLoad();
                break;
            default:
                statisticsLoadTaskUpdate();
                break;
        }
    }

    /**
     * Fills the statistics screen from the values the load stored in prompt. It touches views, so
     * it must run on the UI thread, which is where the load posts it.
     */
    private void statisticsLoadTaskUpdate() {
        // Called on the field activity with that activity's own start time, before any view is
        // filled.
        activity.toggleUnlockId(activity.startTimeMillis);
        // This local shadows the field of the same name, so every findViewById and helper call
        // below works on prompt.statsActivity rather than on the activity this task was built
        // with.
        final StatisticsActivity activity = prompt.statsActivity;
        // The per-deal averages come from AVG queries, not counts, so they go through formatValue
        // instead of the ratio helper.
        TextView dstSouthAvgScore = activity.findViewById(R.id.statistics_prompt_hand_average_score_south_entry);
        dstSouthAvgScore.setText(StatisticsActivityBase.formatValue(prompt.handAverageScoreSouth));
        TextView dstWestAvgScore = activity.findViewById(R.id.statistics_prompt_hand_average_score_west_entry);
        dstWestAvgScore.setText(StatisticsActivityBase.formatValue(prompt.handAverageScoreWest));
        TextView dstNorthAvgScore = activity.findViewById(R.id.statistics_prompt_hand_average_score_north_entry);
        dstNorthAvgScore.setText(StatisticsActivityBase.formatValue(prompt.handAverageScoreNorth));
        TextView dstEastAvgScore = activity.findViewById(R.id.statistics_prompt_hand_average_score_east_entry);
        dstEastAvgScore.setText(StatisticsActivityBase.formatValue(prompt.handAverageScoreEast));

        // Each call fills the given view from a count and a total, then returns the view with the next id.
        TextView dstBidsMadeSouth = activity.findViewById(R.id.statistics_prompt_hand_bids_made_south_entry);
        // The view passed in receives the ratio of the count given in the same call, so each count
        // must match the view returned one call earlier. Here South's entry gets bidsMadeSouth
        // over dealsPlayed, and the West entry comes back for the next call. For example, 12 made
        // bids in 40 deals puts the helper's rendering of 12 and 40 into the South entry.
        TextView dstBidsMadeWest = (TextView) StatisticsRatioHelper.setRatioTextAndFindView(activity, prompt.bidsMadeSouth, prompt.dealsPlayed, dstBidsMadeSouth, R.id.statistics_prompt_hand_bids_made_west_entry);
        TextView dstBidsMadeNorth = (TextView) StatisticsRatioHelper.setRatioTextAndFindView(activity, prompt.bidsMadeWest, prompt.dealsPlayed, dstBidsMadeWest, R.id.statistics_prompt_hand_bids_made_north_entry);
        TextView dstBidsMadeEast = (TextView) StatisticsRatioHelper.setRatioTextAndFindView(activity, prompt.bidsMadeNorth, prompt.dealsPlayed, dstBidsMadeNorth, R.id.statistics_prompt_hand_bids_made_east_entry);

        // The last call of each group fills that group's East view and fetches the South view of
        // the next group, so the groups chain without a separate findViewById. Inserting a view
        // means changing both the id in one call and the count in the call after it.
        TextView dstBidsFailedTooManySouth = (TextView) StatisticsRatioHelper.setRatioTextAndFindView(activity, prompt.bidsMadeEast, prompt.dealsPlayed, dstBidsMadeEast, R.id.statistics_prompt_hand_bids_failed_too_mamy_south_entry);
        TextView dstBidsFailedTooManyWest = (TextView) StatisticsRatioHelper.setRatioTextAndFindView(activity, prompt.bidsFailedTooManySouth, prompt.dealsPlayed, dstBidsFailedTooManySouth, R.id.statistics_prompt_hand_bids_failed_too_many_west_entry);
        TextView dstBidsFailedTooManyNorth = (TextView) StatisticsRatioHelper.setRatioTextAndFindView(activity, prompt.bidsFailedTooManyWest, prompt.dealsPlayed, dstBidsFailedTooManyWest, R.id.statistics_prompt_hand_failed_too_many_north_entry);
        TextView dstBidsFailedTooManyEast = (TextView) StatisticsRatioHelper.setRatioTextAndFindView(activity, prompt.bidsFailedTooManyNorth, prompt.dealsPlayed, dstBidsFailedTooManyNorth, R.id.statistics_prompt_hand_bids_failed_too_many_east_entry);

        TextView dstBidsFailedTooFewSouth = (TextView) StatisticsRatioHelper.setRatioTextAndFindView(activity, prompt.bidsFailedTooManyEast, prompt.dealsPlayed, dstBidsFailedTooManyEast, R.id.statistics_prompt_hand_bids_failed_too_few_south_entry);
        TextView dstBidsFailedTooFewWest = (TextView) StatisticsRatioHelper.setRatioTextAndFindView(activity, prompt.bidsFailedTooFewSouth, prompt.dealsPlayed, dstBidsFailedTooFewSouth, R.id.statistics_prompt_hand_bids_failed_too_few_west_entry);
        TextView dstBidsFailedTooFewNorth = (TextView) StatisticsRatioHelper.setRatioTextAndFindView(activity, prompt.bidsFailedTooFewWest, prompt.dealsPlayed, dstBidsFailedTooFewWest, R.id.statistics_prompt_hand_failed_too_few_north_entry);
        TextView dstBidsFailedTooFewEast = (TextView) StatisticsRatioHelper.setRatioTextAndFindView(activity, prompt.bidsFailedTooFewNorth, prompt.dealsPlayed, dstBidsFailedTooFewNorth, R.id.statistics_prompt_hand_failed_too_few_east_entry);

        // The final per-deal ratio call fetches the games-played view, which then gets a plain
        // integer rather than a ratio.
        TextView dstGamesPlayedNorthSouth = (TextView) StatisticsRatioHelper.setRatioTextAndFindView(activity, prompt.bidsFailedTooFewEast, prompt.dealsPlayed, dstBidsFailedTooFewEast, R.id.statistics_prompt_games_played_north_south);
        dstGamesPlayedNorthSouth.setText(Integer.toString(prompt.gamesPlayed));

        // Games won is shown as a ratio over gamesPlayed. The deals-played view that the helper
        // returns is filled with a plain count instead.
        TextView dstGamesWonNorthSouth = activity.findViewById(R.id.statistics_prompt_games_won_north_south);
        TextView dstDealsPlayedNorthSouth = (TextView) StatisticsRatioHelper.setRatioTextAndFindView(activity, prompt.gamesWon, prompt.gamesPlayed, dstGamesWonNorthSouth, R.id.statistics_prompt_deals_played_north_south);
        dstDealsPlayedNorthSouth.setText(Integer.toString(prompt.dealsPlayed));

        // Placement ratios use gamesPlayed as the total. When gamesPlayed is 0 the helper receives
        // a zero total, and what it shows then depends on the helper.
        TextView dstFirstPlaceSouth = activity.findViewById(R.id.statistics_prompt_first_place_south_entry);
        TextView dstFirstPlaceWest = (TextView) StatisticsRatioHelper.setRatioTextAndFindView(activity, prompt.firstPlaceSouth, prompt.gamesPlayed, dstFirstPlaceSouth, R.id.statistics_prompt_first_place_west_entry);
        TextView dstFirstPlaceNorth = (TextView) StatisticsRatioHelper.setRatioTextAndFindView(activity, prompt.firstPlaceWest, prompt.gamesPlayed, dstFirstPlaceWest, R.id.statistics_prompt_first_place_north_entry);
        TextView dstFirstPlaceEast = (TextView) StatisticsRatioHelper.setRatioTextAndFindView(activity, prompt.firstPlaceNorth, prompt.gamesPlayed, dstFirstPlaceNorth, R.id.statistics_prompt_first_place_east_entry);

        TextView dstSecondPlaceSouth = (TextView) StatisticsRatioHelper.setRatioTextAndFindView(activity, prompt.firstPlaceEast, prompt.gamesPlayed, dstFirstPlaceEast, R.id.statistics_prompt_second_place_south_entry);
        TextView dstSecondPlaceWest = (TextView) StatisticsRatioHelper.setRatioTextAndFindView(activity, prompt.secondPlaceSouth, prompt.gamesPlayed, dstSecondPlaceSouth, R.id.statistics_prompt_second_place_west_entry);
        TextView dstSecondPlaceNorth = (TextView) StatisticsRatioHelper.setRatioTextAndFindView(activity, prompt.secondPlaceWest, prompt.gamesPlayed, dstSecondPlaceWest, R.id.statistics_prompt_second_place_north_entry);
        TextView dstSecondPlaceEast = (TextView) StatisticsRatioHelper.setRatioTextAndFindView(activity, prompt.secondPlaceNorth, prompt.gamesPlayed, dstSecondPlaceNorth, R.id.statistics_prompt_second_place_east_entry);

        TextView dstThirdPlaceSouth = (TextView) StatisticsRatioHelper.setRatioTextAndFindView(activity, prompt.secondPlaceEast, prompt.gamesPlayed, dstSecondPlaceEast, R.id.statistics_prompt_third_place_south_entry);
        TextView dstThirdPlaceWest = (TextView) StatisticsRatioHelper.setRatioTextAndFindView(activity, prompt.thirdPlaceSouth, prompt.gamesPlayed, dstThirdPlaceSouth, R.id.statistics_prompt_third_place_west_entry);
        TextView dstThirdPlaceNorth = (TextView) StatisticsRatioHelper.setRatioTextAndFindView(activity, prompt.thirdPlaceWest, prompt.gamesPlayed, dstThirdPlaceWest, R.id.statistics_prompt_third_place_north_entry);
        TextView dstThirdPlaceEast = (TextView) StatisticsRatioHelper.setRatioTextAndFindView(activity, prompt.thirdPlaceNorth, prompt.gamesPlayed, dstThirdPlaceNorth, R.id.statistics_prompt_third_place_east_entry);

        TextView dstFourthPlaceSouth = (TextView) StatisticsRatioHelper.setRatioTextAndFindView(activity, prompt.thirdPlaceEast, prompt.gamesPlayed, dstThirdPlaceEast, R.id.statistics_prompt_fourth_place_south_entry);
        TextView dstFourthPlaceWest = (TextView) StatisticsRatioHelper.setRatioTextAndFindView(activity, prompt.fourthPlaceSouth, prompt.gamesPlayed, dstFourthPlaceSouth, R.id.statistics_prompt_fourth_place_west_entry);
        TextView dstFourthPlaceNorth = (TextView) StatisticsRatioHelper.setRatioTextAndFindView(activity, prompt.fourthPlaceWest, prompt.gamesPlayed, dstFourthPlaceWest, R.id.statistics_prompt_fourth_place_north_entry);
        TextView dstFourthPlaceEast = (TextView) StatisticsRatioHelper.setRatioTextAndFindView(activity, prompt.fourthPlaceNorth, prompt.gamesPlayed, dstFourthPlaceNorth, R.id.statistics_prompt_fourth_place_east_entry);

        // The last placement call fetches the first per-game average view, which ends the ratio
        // chain. The remaining averages are looked up one at a time.
        TextView dstAverageScoreSouth = (TextView) StatisticsRatioHelper.setRatioTextAndFindView(activity, prompt.fourthPlaceEast, prompt.gamesPlayed, dstFourthPlaceEast, R.id.statistics_prompt_game_average_score_south_entry);
        dstAverageScoreSouth.setText(StatisticsActivityBase.formatValue(prompt.gameAverageScoreSouth));

        TextView dstAverageScoreWest = activity.findViewById(R.id.statistics_prompt_game_average_score_west_entry);
        dstAverageScoreWest.setText(StatisticsActivityBase.formatValue(prompt.gameAverageScoreWest));

        TextView dstAverageScoreNorth = activity.findViewById(R.id.statistics_prompt_game_average_score_north_entry);
        dstAverageScoreNorth.setText(StatisticsActivityBase.formatValue(prompt.gameAverageScoreNorth));

        TextView dstAverageScoreEast = activity.findViewById(R.id.statistics_prompt_game_average_score_east_entry);
        dstAverageScoreEast.setText(StatisticsActivityBase.formatValue(prompt.gameAverageScoreEast));
    }

    /**
     * Runs each statistic query for one game type against the deal and game tables, stores the
     * results in prompt, then posts the update pass. Every inline query follows the same steps:
     * acquire a pooled RoomSQLiteQuery with one argument, bind the game type, run it through
     * DBUtil, read the single result column, then close the cursor and release the statement in a
     * finally block. Nothing here touches views, which is why the display is left to the posted
     * task.
     */
    private void statisticsLoadTaskLoad() {
        // Every query below filters by this one value, so statistics of other game types never
        // reach the screen.
        GameType gameType = GameType.STANDARD;
        DealStatisticsDao dealStatisticsDao = StatisticsDatabase.getInstance().getDealStatisticsDao();

        // The argument count passed to acquire must match the number of ? placeholders in the SQL,
        // here the single one for gameType.
        RoomSQLiteQuery sqliteStatement = RoomSQLiteQuery.acquire(
                "SELECT COUNT(*) FROM DealStatistics WHERE gameType = ?", 1
        );
        String gameTypeString = gameType.toString();
        // A null string binds SQL NULL. Since gameType = NULL is never true in SQL, the query
        // would then match no rows and return 0.
        if (gameTypeString == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, gameTypeString);
        }

        RoomDatabase sqliteDatabase = dealStatisticsDao.database;
        // This Room check is repeated before each query on this database.
        sqliteDatabase.assertNotSuspendingTransaction();
        // Runs the bound statement with no cancellation signal. The returned cursor must be closed
        // by this code, which the finally block below does.
        Cursor cursorS = DBUtil.query(sqliteDatabase, sqliteStatement, false, null);

        try {
            // COUNT(*) without GROUP BY always returns exactly one row, so moveToFirst succeeds on
            // any result, and the 0 fallback applies only if the cursor comes back empty.
            prompt.dealsPlayed = (!cursorS.moveToFirst()) ? 0 : cursorS.getInt(0);
        } finally {
            // Doing both steps in finally frees the cursor and the statement even when getInt
            // throws. A released RoomSQLiteQuery goes back to Room's pool and must not be used
            // again.
            cursorS.close();
            sqliteStatement.release();
        }

        // Averages the per-deal seat scores. AVG over no matching rows still returns one row
        // holding SQL NULL, so the 0.0f fallback below does not cover an empty table.
        RoomSQLiteQuery avgSouthStmt = RoomSQLiteQuery.acquire(
                "SELECT AVG(southScore) FROM DealStatistics WHERE gameType = ?", 1
        );
        String southGameTypeString = gameType.toString();
        if (southGameTypeString == null) {
            avgSouthStmt.bindNull(1);
        } else {
            avgSouthStmt.bindString(1, southGameTypeString);
        }
        sqliteDatabase.assertNotSuspendingTransaction();
        Cursor southCursor = DBUtil.query(sqliteDatabase, avgSouthStmt, false, null);

        try {
            // The value is read as a float into the field that the update pass hands to
            // formatValue.
            prompt.handAverageScoreSouth = (!southCursor.moveToFirst()) ? 0.0f : southCursor.getFloat(0);
        } finally {
            southCursor.close();
            avgSouthStmt.release();
        }

        RoomSQLiteQuery avgWestStmt = RoomSQLiteQuery.acquire(
                "SELECT AVG(westScore) FROM DealStatistics WHERE gameType = ?", 1
        );
        String westGameTypeString = gameType.toString();
        if (westGameTypeString == null) {
            avgWestStmt.bindNull(1);
        } else {
            avgWestStmt.bindString(1, westGameTypeString);
        }
        sqliteDatabase.assertNotSuspendingTransaction();
        Cursor westCursor = DBUtil.query(sqliteDatabase, avgWestStmt, false, null);

        try {
            prompt.handAverageScoreWest = (!westCursor.moveToFirst()) ? 0.0f : westCursor.getFloat(0);
        } finally {
            westCursor.close();
            avgWestStmt.release();
        }

        RoomSQLiteQuery avgNorthStmt = RoomSQLiteQuery.acquire(
                "SELECT AVG(northScore) FROM DealStatistics WHERE gameType = ?", 1
        );
        String northGameTypeString = gameType.toString();
        if (northGameTypeString == null) {
            avgNorthStmt.bindNull(1);
        } else {
            avgNorthStmt.bindString(1, northGameTypeString);
        }
        sqliteDatabase.assertNotSuspendingTransaction();
        Cursor northCursor = DBUtil.query(sqliteDatabase, avgNorthStmt, false, null);

        try {
            prompt.handAverageScoreNorth = (!northCursor.moveToFirst()) ? 0.0f : northCursor.getFloat(0);
        } finally {
            northCursor.close();
            avgNorthStmt.release();
        }

        RoomSQLiteQuery avgEastStmt = RoomSQLiteQuery.acquire(
                "SELECT AVG(eastScore) FROM DealStatistics WHERE gameType = ?", 1
        );
        String eastGameTypeString = gameType.toString();
        if (eastGameTypeString == null) {
            avgEastStmt.bindNull(1);
        } else {
            avgEastStmt.bindString(1, eastGameTypeString);
        }
        sqliteDatabase.assertNotSuspendingTransaction();
        Cursor eastCursor = DBUtil.query(sqliteDatabase, avgEastStmt, false, null);

        try {
            prompt.handAverageScoreEast = (!eastCursor.moveToFirst()) ? 0.0f : eastCursor.getFloat(0);
        } finally {
            eastCursor.close();
            avgEastStmt.release();
        }

        // A bid counts as made when tricks taken minus bid is exactly 0. For example, a bid of 4
        // with 4 tricks gives 0 and is counted here.
        RoomSQLiteQuery southBidsMadeStmt = RoomSQLiteQuery.acquire(
                "SELECT COUNT(*) FROM DealStatistics WHERE gameType = ? AND southTricksTaken - southBid = 0", 1
        );
        String southBidsMadeGameTypeString = gameType.toString();
        if (southBidsMadeGameTypeString == null) {
            southBidsMadeStmt.bindNull(1);
        } else {
            southBidsMadeStmt.bindString(1, southBidsMadeGameTypeString);
        }
        sqliteDatabase.assertNotSuspendingTransaction();
        Cursor southBidsMadeCursor = DBUtil.query(sqliteDatabase, southBidsMadeStmt, false, null);

        try {
            prompt.bidsMadeSouth = (!southBidsMadeCursor.moveToFirst()) ? 0 : southBidsMadeCursor.getInt(0);
        } finally {
            southBidsMadeCursor.close();
            southBidsMadeStmt.release();
        }

        // Same query for West. Only the column names and the target field differ from the South
        // query, so a change to the rule has to be made for all four seats.
        RoomSQLiteQuery westBidsMadeStmt = RoomSQLiteQuery.acquire(
                "SELECT COUNT(*) FROM DealStatistics WHERE gameType = ? AND westTricksTaken - westBid = 0", 1
        );
        String westBidsMadeGameTypeString = gameType.toString();
        if (westBidsMadeGameTypeString == null) {
            westBidsMadeStmt.bindNull(1);
        } else {
            westBidsMadeStmt.bindString(1, westBidsMadeGameTypeString);
        }
        sqliteDatabase.assertNotSuspendingTransaction();
        Cursor westBidsMadeCursor = DBUtil.query(sqliteDatabase, westBidsMadeStmt, false, null);

        try {
            prompt.bidsMadeWest = (!westBidsMadeCursor.moveToFirst()) ? 0 : westBidsMadeCursor.getInt(0);
        } finally {
            westBidsMadeCursor.close();
            westBidsMadeStmt.release();
        }

        RoomSQLiteQuery northBidsMadeStmt = RoomSQLiteQuery.acquire(
                "SELECT COUNT(*) FROM DealStatistics WHERE gameType = ? AND northTricksTaken - northBid = 0", 1
        );
        String northBidsMadeGameTypeString = gameType.toString();
        if (northBidsMadeGameTypeString == null) {
            northBidsMadeStmt.bindNull(1);
        } else {
            northBidsMadeStmt.bindString(1, northBidsMadeGameTypeString);
        }
        sqliteDatabase.assertNotSuspendingTransaction();
        Cursor northBidsMadeCursor = DBUtil.query(sqliteDatabase, northBidsMadeStmt, false, null);

        try {
            prompt.bidsMadeNorth = (!northBidsMadeCursor.moveToFirst()) ? 0 : northBidsMadeCursor.getInt(0);
        } finally {
            northBidsMadeCursor.close();
            northBidsMadeStmt.release();
        }

        RoomSQLiteQuery eastBidsMadeStmt = RoomSQLiteQuery.acquire(
                "SELECT COUNT(*) FROM DealStatistics WHERE gameType = ? AND eastTricksTaken - eastBid = 0", 1
        );
        String eastBidsMadeGameTypeString = gameType.toString();
        if (eastBidsMadeGameTypeString == null) {
            eastBidsMadeStmt.bindNull(1);
        } else {
            eastBidsMadeStmt.bindString(1, eastBidsMadeGameTypeString);
        }
        sqliteDatabase.assertNotSuspendingTransaction();
        Cursor eastBidsMadeCursor = DBUtil.query(sqliteDatabase, eastBidsMadeStmt, false, null);

        try {
            prompt.bidsMadeEast = (!eastBidsMadeCursor.moveToFirst()) ? 0 : eastBidsMadeCursor.getInt(0);
        } finally {
            eastBidsMadeCursor.close();
            eastBidsMadeStmt.release();
        }

        // Tricks above the bid count as failed too many. For example, a bid of 3 with 5 tricks
        // gives 5 - 3 = 2, which is greater than 0.
        RoomSQLiteQuery southFailedTooManyStmt = RoomSQLiteQuery.acquire(
                "SELECT COUNT(*) FROM DealStatistics WHERE gameType = ? AND southTricksTaken - southBid > 0", 1
        );
        String southFailedTooManyGameTypeString = gameType.toString();
        if (southFailedTooManyGameTypeString == null) {
            southFailedTooManyStmt.bindNull(1);
        } else {
            southFailedTooManyStmt.bindString(1, southFailedTooManyGameTypeString);
        }
        sqliteDatabase.assertNotSuspendingTransaction();
        Cursor southFailedTooManyCursor = DBUtil.query(sqliteDatabase, southFailedTooManyStmt, false, null);

        try {
            prompt.bidsFailedTooManySouth = (!southFailedTooManyCursor.moveToFirst()) ? 0 : southFailedTooManyCursor.getInt(0);
        } finally {
            southFailedTooManyCursor.close();
            southFailedTooManyStmt.release();
        }

        RoomSQLiteQuery westFailedTooManyStmt = RoomSQLiteQuery.acquire(
                "SELECT COUNT(*) FROM DealStatistics WHERE gameType = ? AND westTricksTaken - westBid > 0", 1
        );
        String westFailedTooManyGameTypeString = gameType.toString();
        if (westFailedTooManyGameTypeString == null) {
            westFailedTooManyStmt.bindNull(1);
        } else {
            westFailedTooManyStmt.bindString(1, westFailedTooManyGameTypeString);
        }
        sqliteDatabase.assertNotSuspendingTransaction();
        Cursor westFailedTooManyCursor = DBUtil.query(sqliteDatabase, westFailedTooManyStmt, false, null);

        try {
            prompt.bidsFailedTooManyWest = (!westFailedTooManyCursor.moveToFirst()) ? 0 : westFailedTooManyCursor.getInt(0);
        } finally {
            westFailedTooManyCursor.close();
            westFailedTooManyStmt.release();
        }

        RoomSQLiteQuery northFailedTooManyStmt = RoomSQLiteQuery.acquire(
                "SELECT COUNT(*) FROM DealStatistics WHERE gameType = ? AND northTricksTaken - northBid > 0", 1
        );
        String northFailedTooManyGameTypeString = gameType.toString();
        if (northFailedTooManyGameTypeString == null) {
            northFailedTooManyStmt.bindNull(1);
        } else {
            northFailedTooManyStmt.bindString(1, northFailedTooManyGameTypeString);
        }
        sqliteDatabase.assertNotSuspendingTransaction();
        Cursor northFailedTooManyCursor = DBUtil.query(sqliteDatabase, northFailedTooManyStmt, false, null);

        try {
            prompt.bidsFailedTooManyNorth = (!northFailedTooManyCursor.moveToFirst()) ? 0 : northFailedTooManyCursor.getInt(0);
        } finally {
            northFailedTooManyCursor.close();
            northFailedTooManyStmt.release();
        }

        RoomSQLiteQuery eastFailedTooManyStmt = RoomSQLiteQuery.acquire(
                "SELECT COUNT(*) FROM DealStatistics WHERE gameType = ? AND eastTricksTaken - eastBid > 0", 1
        );
        String eastFailedTooManyGameTypeString = gameType.toString();
        if (eastFailedTooManyGameTypeString == null) {
            eastFailedTooManyStmt.bindNull(1);
        } else {
            eastFailedTooManyStmt.bindString(1, eastFailedTooManyGameTypeString);
        }
        sqliteDatabase.assertNotSuspendingTransaction();
        Cursor eastFailedTooManyCursor = DBUtil.query(sqliteDatabase, eastFailedTooManyStmt, false, null);

        try {
            prompt.bidsFailedTooManyEast = (!eastFailedTooManyCursor.moveToFirst()) ? 0 : eastFailedTooManyCursor.getInt(0);
        } finally {
            eastFailedTooManyCursor.close();
            eastFailedTooManyStmt.release();
        }

        // Tricks below the bid count as failed too few. For example, a bid of 4 with 2 tricks
        // gives -2, which is less than 0. The conditions =, > and < split a seat's rows that have
        // non-NULL tricks and bid, so made plus too many plus too few equals dealsPlayed for that
        // seat. A row with NULL in either column falls into none of the three.
        RoomSQLiteQuery southFailedTooFewStmt = RoomSQLiteQuery.acquire(
                "SELECT COUNT(*) FROM DealStatistics WHERE gameType = ? AND southTricksTaken - southBid < 0", 1
        );
        String southFailedTooFewGameTypeString = gameType.toString();
        if (southFailedTooFewGameTypeString == null) {
            southFailedTooFewStmt.bindNull(1);
        } else {
            southFailedTooFewStmt.bindString(1, southFailedTooFewGameTypeString);
        }
        sqliteDatabase.assertNotSuspendingTransaction();
        Cursor southFailedTooFewCursor = DBUtil.query(sqliteDatabase, southFailedTooFewStmt, false, null);

        try {
            prompt.bidsFailedTooFewSouth = (!southFailedTooFewCursor.moveToFirst()) ? 0 : southFailedTooFewCursor.getInt(0);
        } finally {
            southFailedTooFewCursor.close();
            southFailedTooFewStmt.release();
        }

        RoomSQLiteQuery westFailedTooFewStmt = RoomSQLiteQuery.acquire(
                "SELECT COUNT(*) FROM DealStatistics WHERE gameType = ? AND westTricksTaken - westBid < 0", 1
        );
        String westFailedTooFewGameTypeString = gameType.toString();
        if (westFailedTooFewGameTypeString == null) {
            westFailedTooFewStmt.bindNull(1);
        } else {
            westFailedTooFewStmt.bindString(1, westFailedTooFewGameTypeString);
        }
        sqliteDatabase.assertNotSuspendingTransaction();
        Cursor westFailedTooFewCursor = DBUtil.query(sqliteDatabase, westFailedTooFewStmt, false, null);

        try {
            prompt.bidsFailedTooFewWest = (!westFailedTooFewCursor.moveToFirst()) ? 0 : westFailedTooFewCursor.getInt(0);
        } finally {
            westFailedTooFewCursor.close();
            westFailedTooFewStmt.release();
        }

        RoomSQLiteQuery northFailedTooFewStmt = RoomSQLiteQuery.acquire(
                "SELECT COUNT(*) FROM DealStatistics WHERE gameType = ? AND northTricksTaken - northBid < 0", 1
        );
        String northFailedTooFewGameTypeString = gameType.toString();
        if (northFailedTooFewGameTypeString == null) {
            northFailedTooFewStmt.bindNull(1);
        } else {
            northFailedTooFewStmt.bindString(1, northFailedTooFewGameTypeString);
        }
        sqliteDatabase.assertNotSuspendingTransaction();
        Cursor northFailedTooFewCursor = DBUtil.query(sqliteDatabase, northFailedTooFewStmt, false, null);

        try {
            prompt.bidsFailedTooFewNorth = (!northFailedTooFewCursor.moveToFirst()) ? 0 : northFailedTooFewCursor.getInt(0);
        } finally {
            northFailedTooFewCursor.close();
            northFailedTooFewStmt.release();
        }

        RoomSQLiteQuery eastFailedTooFewStmt = RoomSQLiteQuery.acquire(
                "SELECT COUNT(*) FROM DealStatistics WHERE gameType = ? AND eastTricksTaken - eastBid < 0", 1
        );
        String eastFailedTooFewGameTypeString = gameType.toString();
        if (eastFailedTooFewGameTypeString == null) {
            eastFailedTooFewStmt.bindNull(1);
        } else {
            eastFailedTooFewStmt.bindString(1, eastFailedTooFewGameTypeString);
        }
        sqliteDatabase.assertNotSuspendingTransaction();
        Cursor eastFailedTooFewCursor = DBUtil.query(sqliteDatabase, eastFailedTooFewStmt, false, null);

        try {
            prompt.bidsFailedTooFewEast = (!eastFailedTooFewCursor.moveToFirst()) ? 0 : eastFailedTooFewCursor.getInt(0);
        } finally {
            eastFailedTooFewCursor.close();
            eastFailedTooFewStmt.release();
        }

        // The game-level statistics use the game statistics DAO, taken from the same
        // StatisticsDatabase instance.
        GameStatisticsDao gameStatisticsDao = StatisticsDatabase.getInstance().getGameStatisticsDao();

        RoomSQLiteQuery gamesPlayedStmt = RoomSQLiteQuery.acquire(
                "SELECT COUNT(*) FROM GameStatistics WHERE gameType = ?", 1
        );
        String gamesPlayedGameTypeString = gameType.toString();
        if (gamesPlayedGameTypeString == null) {
            gamesPlayedStmt.bindNull(1);
        } else {
            gamesPlayedStmt.bindString(1, gamesPlayedGameTypeString);
        }

        // From here on, the checks and queries go to the game DAO's database rather than the deal
        // DAO's.
        RoomDatabase gameSqliteDatabase = (RoomDatabase) gameStatisticsDao.database;
        gameSqliteDatabase.assertNotSuspendingTransaction();
        Cursor gamesPlayedCursor = DBUtil.query(gameSqliteDatabase, gamesPlayedStmt, false, null);

        try {
            // gamesPlayed is the total that the update pass divides the games-won and placement
            // counts by.
            prompt.gamesPlayed = (!gamesPlayedCursor.moveToFirst()) ? 0 : gamesPlayedCursor.getInt(0);
        } finally {
            gamesPlayedCursor.close();
            gamesPlayedStmt.release();
        }

        // gamesWon uses the same call as firstPlaceSouth, so it counts the games where South
        // finished in place 1.
        prompt.gamesWon = gameStatisticsDao.countSouthPlace(gameType, 1);
        // Places 1 to 4 for each seat come from the DAO's own count methods rather than inline
        // queries. The update pass shows each of them as a ratio over gamesPlayed.
        prompt.firstPlaceSouth = gameStatisticsDao.countSouthPlace(gameType, 1);
        prompt.firstPlaceWest = gameStatisticsDao.countWestPlace(gameType, 1);
        prompt.firstPlaceNorth = gameStatisticsDao.countNorthPlace(gameType, 1);
        prompt.firstPlaceEast = gameStatisticsDao.countEastPlace(gameType, 1);
        prompt.secondPlaceSouth = gameStatisticsDao.countSouthPlace(gameType, 2);
        prompt.secondPlaceWest = gameStatisticsDao.countWestPlace(gameType, 2);
        prompt.secondPlaceNorth = gameStatisticsDao.countNorthPlace(gameType, 2);
        prompt.secondPlaceEast = gameStatisticsDao.countEastPlace(gameType, 2);
        prompt.thirdPlaceSouth = gameStatisticsDao.countSouthPlace(gameType, 3);
        prompt.thirdPlaceWest = gameStatisticsDao.countWestPlace(gameType, 3);
        prompt.thirdPlaceNorth = gameStatisticsDao.countNorthPlace(gameType, 3);
        prompt.thirdPlaceEast = gameStatisticsDao.countEastPlace(gameType, 3);
        prompt.fourthPlaceSouth = gameStatisticsDao.countSouthPlace(gameType, 4);
        prompt.fourthPlaceWest = gameStatisticsDao.countWestPlace(gameType, 4);
        prompt.fourthPlaceNorth = gameStatisticsDao.countNorthPlace(gameType, 4);
        prompt.fourthPlaceEast = gameStatisticsDao.countEastPlace(gameType, 4);

        // Averages the final scores per seat over games of this type. These are shown as formatted
        // values after the placement ratios.
        RoomSQLiteQuery avgGameSouthStmt = RoomSQLiteQuery.acquire(
                "SELECT AVG(southScore) FROM GameStatistics WHERE gameType = ?", 1
        );
        String avgGameSouthTypeString = gameType.toString();
        if (avgGameSouthTypeString == null) {
            avgGameSouthStmt.bindNull(1);
        } else {
            avgGameSouthStmt.bindString(1, avgGameSouthTypeString);
        }
        gameSqliteDatabase.assertNotSuspendingTransaction();
        Cursor avgGameSouthCursor = DBUtil.query(gameSqliteDatabase, avgGameSouthStmt, false, null);

        try {
            prompt.gameAverageScoreSouth = (!avgGameSouthCursor.moveToFirst()) ? 0.0f : avgGameSouthCursor.getFloat(0);
        } finally {
            avgGameSouthCursor.close();
            avgGameSouthStmt.release();
        }

        RoomSQLiteQuery avgGameWestStmt = RoomSQLiteQuery.acquire(
                "SELECT AVG(westScore) FROM GameStatistics WHERE gameType = ?", 1
        );
        String avgGameWestTypeString = gameType.toString();
        if (avgGameWestTypeString == null) {
            avgGameWestStmt.bindNull(1);
        } else {
            avgGameWestStmt.bindString(1, avgGameWestTypeString);
        }
        gameSqliteDatabase.assertNotSuspendingTransaction();
        Cursor avgGameWestCursor = DBUtil.query(gameSqliteDatabase, avgGameWestStmt, false, null);

        try {
            prompt.gameAverageScoreWest = (!avgGameWestCursor.moveToFirst()) ? 0.0f : avgGameWestCursor.getFloat(0);
        } finally {
            avgGameWestCursor.close();
            avgGameWestStmt.release();
        }

        RoomSQLiteQuery avgGameNorthStmt = RoomSQLiteQuery.acquire(
                "SELECT AVG(northScore) FROM GameStatistics WHERE gameType = ?", 1
        );
        String avgGameNorthTypeString = gameType.toString();
        if (avgGameNorthTypeString == null) {
            avgGameNorthStmt.bindNull(1);
        } else {
            avgGameNorthStmt.bindString(1, avgGameNorthTypeString);
        }
        gameSqliteDatabase.assertNotSuspendingTransaction();
        Cursor avgGameNorthCursor = DBUtil.query(gameSqliteDatabase, avgGameNorthStmt, false, null);

        try {
            prompt.gameAverageScoreNorth = (!avgGameNorthCursor.moveToFirst()) ? 0.0f : avgGameNorthCursor.getFloat(0);
        } finally {
            avgGameNorthCursor.close();
            avgGameNorthStmt.release();
        }

        RoomSQLiteQuery avgGameEastStmt = RoomSQLiteQuery.acquire(
                "SELECT AVG(eastScore) FROM GameStatistics WHERE gameType = ?", 1
        );
        String avgGameEastTypeString = gameType.toString();
        if (avgGameEastTypeString == null) {
            avgGameEastStmt.bindNull(1);
        } else {
            avgGameEastStmt.bindString(1, avgGameEastTypeString);
        }
        gameSqliteDatabase.assertNotSuspendingTransaction();
        Cursor avgGameEastCursor = DBUtil.query(gameSqliteDatabase, avgGameEastStmt, false, null);

        try {
            prompt.gameAverageScoreEast = (!avgGameEastCursor.moveToFirst()) ? 0.0f : avgGameEastCursor.getFloat(0);
        } finally {
            avgGameEastCursor.close();
            avgGameEastStmt.release();
        }

        // Posts a new mode 1 task with the same activity and GameApp only after every field above
        // has been written, so the update reads this load's full result. If this code is already
        // on the UI thread, runOnUiThread runs the update at once instead of queuing it.
        activity.runOnUiThread(new StatisticsLoadTask(activity, prompt, 1));
    }
}
