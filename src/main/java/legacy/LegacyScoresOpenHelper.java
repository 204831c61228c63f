package legacy;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The open helper of the legacy scores database, whose gameResults table (type, level, scores)
 * StatisticsDatabase imports once.
 */
public final class LegacyScoresOpenHelper extends SQLiteOpenHelper {

    public LegacyScoresOpenHelper(Context context) {
        super(context, "scores.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS gameResults (type TEXT, level TEXT, scores TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
