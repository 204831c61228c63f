package app.diagnostics;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import adapter.ItemBinder;
import adapter.DeleteAllStatement;

import com.briteren.android.prinera.db.DealStatistics;

/**
 * The DealStatistics DAO (Room's generated DealStatisticsDao_Impl shape), the sibling of
 * GameStatisticsDao. The statistics screen runs its queries on database directly.
 */
public final class DealStatisticsDao {

    public final RoomDatabase database;
    public final ItemBinder insertAdapter;
    public final DeleteAllStatement deleteAllStatement;
    public final int kind;

    public DealStatisticsDao(RoomDatabase database, int kind) {
        this.kind = kind;
        this.database = database;
        this.insertAdapter = new ItemBinder(this, database, 9);
        this.deleteAllStatement = new DeleteAllStatement(this, database, 3);
    }

    /**
     * Inserts one hand's row. If bind or insert throws, endTransaction rolls the insert back. The
     * statement is released either way.
     */
    public final void runInTransaction(DealStatistics dealStatistics) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            SupportSQLiteStatement statement = insertAdapter.acquire();
            try {
                insertAdapter.bind(statement, dealStatistics);
                statement.executeInsert();
            } finally {
                insertAdapter.release(statement);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Empties DealStatistics (Clear statistics). The statement is released either way.
     */
    public final void deleteAll() {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(statement);
        }
    }
}
