package app.achievements;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Two sets of ids: pendingIds, held only in memory, and queuedIds, which save() stores in the
 * activity's "unlockQueue" preferences and the constructor reads back.
 */
public final class UnlockQueue {

    private static final String PREFS_NAME = "unlockQueue";
    private static final String KEY_QUEUED = "queuedIds";

    public final Set<Long> pendingIds = new HashSet<>();
    public final Set<Long> queuedIds = new HashSet<>();
    public final SharedPreferences prefs;

    public UnlockQueue(Activity activity) {
        prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        for (String id : prefs.getStringSet(KEY_QUEUED, new HashSet<String>())) {
            queuedIds.add(Long.valueOf(id));
        }
    }

    public void save() {
        Set<String> ids = new HashSet<>();
        for (Long id : queuedIds) {
            ids.add(Long.toString(id));
        }
        prefs.edit().putStringSet(KEY_QUEUED, ids).apply();
    }
}
