/*
 * Room database over the DealStatistics and GameStatistics tables, reached through a lazily built
 * process-wide instance. The first getInstance call builds it with main-thread queries allowed. If
 * no game statistics exist yet, it then copies score rows out of the legacy scores database: each
 * row holding four integer scores becomes a GameStatistics entry, and the legacy rows for that
 * type and level are deleted afterwards. Any exception during the copy is sent to Crashlytics and
 * ends the import at that point.
 */
package com.briteren.android.prinera.db;

import android.content.Context;
import android.database.Cursor;

import cleanup.LegacyCleanup;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.briteren.android.prinera.PrineRaApplication;

import java.util.ArrayList;

import legacy.LegacyScoresDatabase;
import legacy.LegacyScoresOpenHelper;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.diagnostics.DealStatisticsDao;
import app.diagnostics.GameType;
import app.diagnostics.GameStatisticsDao;

@Database(entities = {DealStatistics.class, GameStatistics.class}, version = 1)
public abstract class StatisticsDatabase extends RoomDatabase {
    // Set only by getInstance, and null until its first call.
    public static StatisticsDatabase instance;


    // Synchronized so two threads cannot both see null and build two instances. The legacy import
    // runs only while the game-statistics table is empty, so once an import has stored rows, later
    // launches skip it.
    public synchronized static StatisticsDatabase getInstance() {
        if (instance == null) {
            RoomDatabase.Builder<StatisticsDatabase> builder = Room.databaseBuilder(
                    PrineRaApplication.getContext(), StatisticsDatabase.class, "individual_statistics_database"
            );
            // Lets DAO calls, including the count below, run on whichever thread calls, the UI
            // thread included.
            builder.allowMainThreadQueries();
            instance = builder.build();

            // Import legacy scores
            if (instance.getGameStatisticsDao().countGameStatistics() == 0) {
                importLegacyScores();
            }
        }
        return instance;
    }

    // Walks 4 type names by 7 level names, 28 pairs in all, through the legacy table. It uses its
    // own database object, built on the same file name and closed at the end.
    public static void importLegacyScores() {
        try {
            Context context = PrineRaApplication.getContext();
            RoomDatabase.Builder<StatisticsDatabase> builder = Room.databaseBuilder(
                    PrineRaApplication.getContext(), StatisticsDatabase.class, "individual_statistics_database"
            );
            builder.allowMainThreadQueries();
            StatisticsDatabase db = builder.build();
            GameStatisticsDao dao = db.getGameStatisticsDao();

            String[] typeNames = {"OH_HELL", "ROMANIAN_WHIST", "LA_PODRIDA", "CUSTOM"};
            for (String typeName : typeNames) {
                String[] levelNames = {"1", "2", "3", "4", "5", "6", "CUSTOM"};
                for (String level : levelNames) {

                    // Gather the scores into a list.
                    String args[] = new String[]{typeName, level};
                    // Every imported entry is stored as STANDARD, whatever the legacy type name
                    // was.
                    GameType type = GameType.STANDARD;
                    LegacyScoresDatabase helper = new LegacyScoresDatabase(context);
                    LegacyScoresOpenHelper openHelper = helper.openHelper;
                    helper.database = openHelper.getWritableDatabase();
                    Cursor cursor =
                            helper.database.rawQuery(
                                    "select scores from gameResults where type = ? and level = ?", args
                            );
                    ArrayList<String> scores = new ArrayList<>();
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            String score = cursor.getString(0);
                            scores.add(score);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();

                    // Save into database
                    for (String scoreList : scores) {
                        // Splits on brackets, commas and spaces, which leaves empty tokens that
                        // the loop skips; "[10, 5, -3, 7]" becomes 10, 5, -3, 7. A non-numeric
                        // token throws, and the outer catch then stops the rest of the import.
                        String[] tokens = scoreList.split("[\\[, \\]]");
                        ArrayList<Integer> scoreValues = new ArrayList<>();
                        for (String token :
                                tokens) {
                            if (!token.equals("")) {
                                scoreValues.add(Integer.valueOf(token));
                            }
                        }
                        // Only lists of exactly four scores are saved; other rows are dropped
                        // without a record but are still deleted below.
                        if (scoreValues.size() == 4) {
                            dao.runInTransaction(
                                    new GameStatistics(type, level, scoreValues
                                    )
                            );
                        }
                    }

                    // Delete from legacy database
                    LegacyCleanup cleanup = new LegacyCleanup(helper, typeName, level, 0);
                    // Rows for this type and level are deleted after the save loop, so rows that
                    // were skipped are removed too.
                    helper.database.delete(
                            "gameResults", /* table */
                            "type = ? and level = ?", /* selections */
                            new String[]{typeName, level} /* selectArgs */
                    );
                    cleanup.run();
                    openHelper.close();
                }
            }
            db.close();
        } catch (Exception e) {
            // Failures are recorded, not rethrown, so getInstance still returns the built
            // database.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public abstract DealStatisticsDao getDealStatisticsDao();
    public abstract GameStatisticsDao getGameStatisticsDao();
}
