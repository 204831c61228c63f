package legacy;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The legacy scores database: its open helper, and the connection once the caller opens it.
 */
public final class LegacyScoresDatabase {
    public final LegacyScoresOpenHelper openHelper;
    public SQLiteDatabase database;

    public LegacyScoresDatabase(Context context) {
        openHelper = new LegacyScoresOpenHelper(context);
    }
}
