/*
 * Supplies the Room open-helper hooks for the statistics database. It creates the DealStatistics
 * and GameStatistics tables, each with a gameType index, drops them, and checks that their on-disk
 * shape matches what the entities expect. The open helper calls createAllTables for a new file,
 * onValidateSchema to decide whether an existing or migrated file is usable, and onOpen once the
 * database is ready. At that point the owning database receives the handle and runs its registered
 * callbacks. Every switch here has only a default branch, so kind never changes behaviour.
 */
package db.schema;

import com.briteren.android.prinera.db.StatisticsDatabase_Impl;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;

// Schema callbacks for the app's Room database, the statistics database. (Kind 0, the
// WorkManager database, was library code and has left the switches.)
public final class SchemaCallback extends RoomOpenHelper.Delegate {
    /**
     * Read only by the switches; each has just a default branch, so any int value behaves the
     * same.
     */
    public final int kind;
    /**
     * Database object this delegate serves; onOpen hands it the opened handle and fires its
     * callbacks.
     */
    public final RoomDatabase owner;

    /**
     * kind selects the schema; every kind left is the statistics tables. owner must be a
     * StatisticsDatabase_Impl; any other owner fails with a ClassCastException in onOpen.
     */
    public SchemaCallback(RoomDatabase owner, int version, int kind) {
        // Stores the schema version in the base Delegate.
        super(version);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        switch (kind) {
            default:
                // Both id columns are AUTOINCREMENT, so SQLite never reuses an id after a row is
                // deleted. The TEXT columns are nullable while every score, bid, count and flag
                // column is NOT NULL, matching the notNull flags checked in onValidateSchema.
                db.execSQL("CREATE TABLE IF NOT EXISTS `DealStatistics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gameType` TEXT, `aiLevel` TEXT, `northScore` INTEGER NOT NULL, `southScore` INTEGER NOT NULL, `eastScore` INTEGER NOT NULL, `westScore` INTEGER NOT NULL, `northHandWon` INTEGER NOT NULL, `southHandWon` INTEGER NOT NULL, `eastHandWon` INTEGER NOT NULL, `westHandWon` INTEGER NOT NULL, `northBid` INTEGER NOT NULL, `southBid` INTEGER NOT NULL, `eastBid` INTEGER NOT NULL, `westBid` INTEGER NOT NULL, `trumpSuit` TEXT, `northTricksTaken` INTEGER NOT NULL, `southTricksTaken` INTEGER NOT NULL, `eastTricksTaken` INTEGER NOT NULL, `westTricksTaken` INTEGER NOT NULL)");
                // IF NOT EXISTS on the tables and index lets this run again on a file that already
                // holds them without failing.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DealStatistics_gameType` ON `DealStatistics` (`gameType`)");

                // id comes last here but first in DealStatistics; validation compares columns by
                // name, so their order has no effect.
                db.execSQL("CREATE TABLE IF NOT EXISTS `GameStatistics` (`gameType` TEXT, `aiLevel` TEXT, `northScore` INTEGER NOT NULL, `southScore` INTEGER NOT NULL, `eastScore` INTEGER NOT NULL, `westScore` INTEGER NOT NULL, `northPlace` INTEGER NOT NULL, `southPlace` INTEGER NOT NULL, `eastPlace` INTEGER NOT NULL, `westPlace` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_GameStatistics_gameType` ON `GameStatistics` (`gameType`)");

                // room_master_table holds the schema identity hash that later opens read back to
                // confirm the file matches this schema.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row under the fixed id even if this runs twice.
                // Later opens compare against this stored hash, so editing the table definitions
                // above without changing it leaves old files passing that check.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8183a2970bf366e86ffa0a5b26e9709c')");
                return;
        }
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        switch (kind) {
            default:
                // Only the two entity tables are dropped; SQLite removes their gameType indexes
                // with them, and room_master_table stays.
                db.execSQL("DROP TABLE IF EXISTS `DealStatistics`");
                db.execSQL("DROP TABLE IF EXISTS `GameStatistics`");
                return;
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        // Order matters here: the owner gets the handle before onDatabaseOpened runs and before
        // any registered callback, so all of them work against the same open database.
        switch (kind) {
            default: {
                StatisticsDatabase_Impl statisticsDatabase = (StatisticsDatabase_Impl) owner;
                statisticsDatabase.setDatabase(db);
                statisticsDatabase.onDatabaseOpened(db);
                List callbacks = statisticsDatabase.getCallbacks();
                // A null list is skipped, so an owner with no registered callbacks still opens
                // normally.
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                        callback.onOpen(db);
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
        switch (kind) {
            default:
                // Runs after migration steps and removes Room's FTS sync triggers through DBUtil.
                DBUtil.dropFtsSyncTriggers(db);
                return;
        }
    }

    // Compares each expected table with what is on disk; the first mismatch
    // yields an invalid result describing both.
    @Override
    public final ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        switch (kind) {
            default: {
                // Expected column map, sized for its 20 columns. Each Column gives the name,
                // declared type, NOT NULL flag, primary-key position, default value (none here)
                // and entity origin. The primary-key position is 1 only for id and 0 otherwise.
                HashMap<String, Column> dealColumns = new HashMap<>(20);
                dealColumns.put("id", new Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                dealColumns.put("gameType", new Column("gameType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                dealColumns.put("aiLevel", new Column("aiLevel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                dealColumns.put("northScore", new Column("northScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                dealColumns.put("southScore", new Column("southScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                dealColumns.put("eastScore", new Column("eastScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                dealColumns.put("westScore", new Column("westScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                dealColumns.put("northHandWon", new Column("northHandWon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                dealColumns.put("southHandWon", new Column("southHandWon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                dealColumns.put("eastHandWon", new Column("eastHandWon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                dealColumns.put("westHandWon", new Column("westHandWon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                dealColumns.put("northBid", new Column("northBid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                dealColumns.put("southBid", new Column("southBid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                dealColumns.put("eastBid", new Column("eastBid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                dealColumns.put("westBid", new Column("westBid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                dealColumns.put("trumpSuit", new Column("trumpSuit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                dealColumns.put("northTricksTaken", new Column("northTricksTaken", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                dealColumns.put("southTricksTaken", new Column("southTricksTaken", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                dealColumns.put("eastTricksTaken", new Column("eastTricksTaken", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                dealColumns.put("westTricksTaken", new Column("westTricksTaken", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet<ForeignKey> dealForeignKeys = new HashSet<>(0);
                HashSet<Index> dealIndices = new HashSet<>(1);
                // Non-unique single-column ascending index, matching the CREATE INDEX in
                // createAllTables; a missing or renamed index on disk fails validation.
                dealIndices.add(new Index("index_DealStatistics_gameType", false,
                        Arrays.asList(new String[]{"gameType"}), Arrays.asList(new String[]{"ASC"})));
                TableInfo dealStatisticsExpected = new TableInfo("DealStatistics", dealColumns, dealForeignKeys,
                        dealIndices);
                // Reads the live table so it can be compared with the expected one. A missing
                // column, wrong type, changed nullability or absent index makes equals fail. For
                // example, a DealStatistics on disk without trumpSuit yields 19 columns against
                // the expected 20, and the result is invalid.
                TableInfo dealStatisticsFound = TableInfo.read(db, "DealStatistics");
                ValidationResult result;
                // A DealStatistics mismatch settles the result at once, so GameStatistics is not
                // even read in that case.
                if (!dealStatisticsExpected.equals(dealStatisticsFound)) {
                    result = new ValidationResult(false,
                            "DealStatistics(com.briteren.android.prinera.db.DealStatistics).\n Expected:\n"
                                    + dealStatisticsExpected + "\n Found:\n" + dealStatisticsFound);
                } else {
                    // Sized for the 11 GameStatistics columns. Four Place columns stand where the
                    // deal table has its hand-won, bid, trump and trick columns.
                    HashMap<String, Column> gameColumns = new HashMap<>(11);
                    gameColumns.put("gameType", new Column("gameType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    gameColumns.put("aiLevel", new Column("aiLevel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    gameColumns.put("northScore", new Column("northScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    gameColumns.put("southScore", new Column("southScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    gameColumns.put("eastScore", new Column("eastScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    gameColumns.put("westScore", new Column("westScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    gameColumns.put("northPlace", new Column("northPlace", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    gameColumns.put("southPlace", new Column("southPlace", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    gameColumns.put("eastPlace", new Column("eastPlace", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    gameColumns.put("westPlace", new Column("westPlace", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    gameColumns.put("id", new Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                    HashSet<ForeignKey> gameForeignKeys = new HashSet<>(0);
                    HashSet<Index> gameIndices = new HashSet<>(1);
                    gameIndices.add(new Index("index_GameStatistics_gameType", false,
                            Arrays.asList(new String[]{"gameType"}), Arrays.asList(new String[]{"ASC"})));
                    TableInfo gameStatisticsExpected = new TableInfo("GameStatistics", gameColumns, gameForeignKeys,
                            gameIndices);
                    TableInfo gameStatisticsFound = TableInfo.read(db, "GameStatistics");
                    // The result is valid only when both tables match. Otherwise the message names
                    // the entity class and prints both the expected and found descriptions for
                    // diagnosis.
                    result = !gameStatisticsExpected.equals(gameStatisticsFound)
                            ? new ValidationResult(false,
                                    "GameStatistics(com.briteren.android.prinera.db.GameStatistics).\n Expected:\n"
                                            + gameStatisticsExpected + "\n Found:\n" + gameStatisticsFound)
                            : new ValidationResult(true, null);
                }
                return result;
            }
        }
    }
}
