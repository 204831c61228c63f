/*
 * Supplies Room with the SQL and the bindings for inserting one statistics row. kind, fixed at
 * construction, picks both the INSERT text in createQuery and the branch in bind, so the two
 * always agree. A DAO acquires a statement built from createQuery, calls bind with the entity,
 * executes the insert and releases the statement. Each bind index follows the column list of its
 * own query.
 */
package adapter;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.briteren.android.prinera.db.DealStatistics;
import com.briteren.android.prinera.db.GameStatistics;

/**
 * The insert statements of the statistics DAOs: kind 8 writes a GameStatistics row, any other
 * kind a DealStatistics row. An id of 0 lets SQLite assign the next one.
 */
public final class ItemBinder extends EntityInsertionAdapter<Object> {
    /**
     * Must match the entity handed to bind: a GameStatistics under any kind but 8, or a
     * DealStatistics under kind 8, fails the cast with ClassCastException.
     */
    public final int kind;

    public ItemBinder(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 8:
                // Here id is the eleventh and last placeholder, while the DealStatistics query
                // below puts it first, and bind follows each order. OR ABORT makes a constraint
                // conflict, such as a duplicate nonzero id, fail the statement with an exception.
                return "INSERT OR ABORT INTO `GameStatistics` (`gameType`,`aiLevel`,`northScore`,`southScore`,`eastScore`,`westScore`,`northPlace`,`southPlace`,`eastPlace`,`westPlace`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            default:
                return "INSERT OR ABORT INTO `DealStatistics` (`id`,`gameType`,`aiLevel`,`northScore`,`southScore`,`eastScore`,`westScore`,`northHandWon`,`southHandWon`,`eastHandWon`,`westHandWon`,`northBid`,`southBid`,`eastBid`,`westBid`,`trumpSuit`,`northTricksTaken`,`southTricksTaken`,`eastTricksTaken`,`westTricksTaken`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        switch (kind) {
            case 8: {
                GameStatistics value = (GameStatistics) entity;
                // Text columns go through bindText so that a null field is stored as SQL NULL.
                bindText(stmt, 1, value.gameType);
                bindText(stmt, 2, value.aiLevel);
                stmt.bindLong(3, value.northScore);
                stmt.bindLong(4, value.southScore);
                stmt.bindLong(5, value.eastScore);
                stmt.bindLong(6, value.westScore);
                stmt.bindLong(7, value.northPlace);
                stmt.bindLong(8, value.southPlace);
                stmt.bindLong(9, value.eastPlace);
                stmt.bindLong(10, value.westPlace);
                stmt.bindLong(11, value.id);
                return;
            }
            default: {
                DealStatistics value = (DealStatistics) entity;
                // DealStatistics binds id first, at index 1, so each later column sits at a
                // different index than in the GameStatistics branch; for example, northScore is 4
                // here and 3 above.
                stmt.bindLong(1, value.id);
                bindText(stmt, 2, value.gameType);
                bindText(stmt, 3, value.aiLevel);
                stmt.bindLong(4, value.northScore);
                stmt.bindLong(5, value.southScore);
                stmt.bindLong(6, value.eastScore);
                stmt.bindLong(7, value.westScore);
                stmt.bindLong(8, value.northHandWon);
                stmt.bindLong(9, value.southHandWon);
                stmt.bindLong(10, value.eastHandWon);
                stmt.bindLong(11, value.westHandWon);
                stmt.bindLong(12, value.northBid);
                stmt.bindLong(13, value.southBid);
                stmt.bindLong(14, value.eastBid);
                stmt.bindLong(15, value.westBid);
                bindText(stmt, 16, value.trumpSuit);
                stmt.bindLong(17, value.northTricksTaken);
                stmt.bindLong(18, value.southTricksTaken);
                stmt.bindLong(19, value.eastTricksTaken);
                stmt.bindLong(20, value.westTricksTaken);
                return;
            }
        }
    }

    /**
     * Checks for null before binding, so a missing text is stored as SQL NULL rather than handed
     * to bindString.
     */
    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }
}
