package app.util;

/**
 * The app's shared log tag.
 */
public final class LogTag {

    private static final LogTag INSTANCE = new LogTag();

    public final String tag = "PrineRa";

    public static LogTag getInstance() {
        return INSTANCE;
    }
}
