package bridge.game;

/**
 * The order of cards in a parsed hand.
 */
public enum SortOrder {
    DEFAULT;

    public static SortOrder get() {
        return DEFAULT;
    }
}
