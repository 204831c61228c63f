package app.logging;

import android.util.Log;

/**
 * The app's breadcrumb log: one line per event, setting or flag, written to the Android log.
 */
public final class BreadcrumbLog {

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logSetting(Object value, String name) {
        Log.i("Settings", name + ": " + value);
    }

    public static void logFlag(String name, boolean value) {
        Log.i("Settings", name + ": " + value);
    }
}
