package adapter;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The delete-all statements of the statistics DAOs: kind 2 empties GameStatistics, any other kind
 * DealStatistics.
 */
public final class DeleteAllStatement extends SharedSQLiteStatement {
    public final int kind;

    public DeleteAllStatement(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 2:
                return "DELETE FROM GameStatistics";
            default:
                return "DELETE FROM DealStatistics";
        }
    }
}
