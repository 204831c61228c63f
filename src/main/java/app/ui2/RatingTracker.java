package app.ui2;

import android.content.SharedPreferences;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Rate-us state, kept in the "RateUsManager" preferences file.
 */
public final class RatingTracker {

    public static final Logger logger = LoggerFactory.getLogger(RatingTracker.class);

    private RatingTracker() {
    }

    public static void recordEvent(String event) {
        logger.info("rate us: {}", event);
    }

    /**
     * Records that the user went to rate the app, so the rate-us prompt is not offered again.
     */
    public static void saveRated(SharedPreferences.Editor editor) {
        editor.putBoolean("rated", true);
        editor.apply();
    }
}
