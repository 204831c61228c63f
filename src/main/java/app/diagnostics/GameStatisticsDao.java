/*
 * Reads and writes the GameStatistics table through Room. The constructor builds an insert binder
 * and a delete-all statement over the database. runInTransaction inserts one row, deleteAll
 * empties the table, and the count methods each run a COUNT(*) query; the seat methods filter it
 * by game type and by that seat's place. Every method calls assertNotSuspendingTransaction on the
 * database before touching it, and releases its acquired statement or query in a finally block.
 */
package app.diagnostics;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import adapter.ItemBinder;
import adapter.DeleteAllStatement;

import com.briteren.android.prinera.db.GameStatistics;

/**
 * The GameStatistics DAO (Room's generated GameStatisticsDao_Impl shape). Moved here from kind 0
 * of MultiTypeHolder.
 */
public final class GameStatisticsDao {

    /**
     * Held as Object and cast at each use, so they must keep the types the constructor gives them:
     * a RoomDatabase, an ItemBinder and a DeleteAllStatement. Anything else fails with
     * ClassCastException on the next call.
     */
    public Object deleteAllStatement;
    public Object insertAdapter;
    public Object database;

    public int kind;

    /**
     * Role 0: the database plus the binder and delete-all statement built over it, which
     * runInTransaction and the count queries rely on.
     */
    public GameStatisticsDao(RoomDatabase database) {
        this.kind = 0;
        this.database = database;
        // Kind 8 and kind 2 select the GameStatistics SQL in ItemBinder and DeleteAllStatement;
        // any other kinds would make them write to or empty DealStatistics instead.
        this.insertAdapter = new ItemBinder(this, database, 8);
        this.deleteAllStatement = new DeleteAllStatement(this, database, 2);
    }

    /**
     * If bind or insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
     * insert back. The statement is released either way.
     */
    public final void runInTransaction(GameStatistics statisticEntry) {
        RoomDatabase database = (RoomDatabase) this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ItemBinder adapter = (ItemBinder) this.insertAdapter;
            // acquire hands out the statement compiled from ItemBinder.createQuery. Releasing it
            // in the inner finally lets the next insert reuse it, even when bind throws.
            SupportSQLiteStatement statement = adapter.acquire();
            try {
                adapter.bind(statement, statisticEntry);
                statement.executeInsert();
            } finally {
                adapter.release(statement);
            }
            ((RoomDatabase) this.database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.database).endTransaction();
        }
    }

    /**
     * Empties GameStatistics (Clear statistics). The statement is released either way.
     */
    public final void deleteAll() {
        RoomDatabase database = (RoomDatabase) this.database;
        database.assertNotSuspendingTransaction();
        DeleteAllStatement deleteAll = (DeleteAllStatement) this.deleteAllStatement;
        // Unlike runInTransaction, the statement is acquired before the transaction begins and
        // released only after it ends.
        SupportSQLiteStatement statement = deleteAll.acquire();
        database.beginTransaction();
        try {
            // The row count that executeUpdateDelete returns is dropped, so emptying an already
            // empty table is not an error.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAll.release(statement);
        }
    }

    public final int countGameStatistics() {
        // COUNT(*) returns one row; the 0 fallback covers an empty cursor. The cursor is closed
        // and the statement released on every path.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM GameStatistics", 0);
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase) this.database, query, false, null);

        int count = 0;
        try {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            return count;
        } finally {
            cursor.close();
            // The cursor is closed before the pooled query is released, the reverse of the order
            // in which they were obtained.
            query.release();
        }
    }

    /**
     * gameType must not be null, since toString is called on it before binding. The count is 0
     * when no row matches.
     */
    public final int countEastPlace(GameType gameType, int place) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM GameStatistics WHERE gameType = ? AND eastPlace = ?", 2);
        // The game type is matched as its toString text, which must equal the text ItemBinder
        // stored for a row to count. Example: countEastPlace(t, 2) counts rows whose gameType is
        // t.toString() and whose eastPlace is 2.
        String gameTypeDb = gameType.toString();
        // If toString returns null, NULL is bound, and because gameType = NULL is never true in
        // SQL, the count comes back 0.
        if (gameTypeDb == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, gameTypeDb);
        }
        // The place is compared with the eastPlace column, which ItemBinder also fills with
        // bindLong.
        query.bindLong(2, place);
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase) this.database, query, false, null);

        int count = 0;
        try {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            return count;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Same as countEastPlace, filtered on northPlace.
     */
    public final int countNorthPlace(GameType gameType, int place) {
        // Only the column in this query string differs from countEastPlace, so a change to the
        // binding or the cursor handling belongs in all four seat methods.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM GameStatistics WHERE gameType = ? AND northPlace = ?", 2);
        String gameTypeDb = gameType.toString();
        if (gameTypeDb == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, gameTypeDb);
        }
        query.bindLong(2, place);
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase) this.database, query, false, null);

        int count = 0;
        try {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            return count;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Same as countEastPlace, filtered on southPlace.
     */
    public final int countSouthPlace(GameType gameType, int place) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM GameStatistics WHERE gameType = ? AND southPlace = ?", 2);
        String gameTypeDb = gameType.toString();
        if (gameTypeDb == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, gameTypeDb);
        }
        // Same bindings as countEastPlace: the text at index 1, and at index 2 the place compared
        // with southPlace.
        query.bindLong(2, place);
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase) this.database, query, false, null);

        int count = 0;
        try {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            return count;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Same as countEastPlace, filtered on westPlace.
     */
    public final int countWestPlace(GameType gameType, int place) {
        // As with the other seats, a place that no row holds yields 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM GameStatistics WHERE gameType = ? AND westPlace = ?", 2);
        String gameTypeDb = gameType.toString();
        if (gameTypeDb == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, gameTypeDb);
        }
        query.bindLong(2, place);
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase) this.database, query, false, null);

        int count = 0;
        try {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            return count;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
