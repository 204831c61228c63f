package legacy;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.internal.ads.bg0;

/**
 * The legacy scores database: its open helper, and the connection once the caller opens it.
 */
public final class CardPositions {
    public final bg0 openHelper;
    public SQLiteDatabase database;

    public CardPositions(Context context) {
        openHelper = new bg0(context);
    }
}
