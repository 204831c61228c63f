package bridge.game;

/**
 * The four seats; the ordinal is the player index.
 */
public enum Seat {
    NORTH,
    EAST,
    SOUTH,
    WEST;

    public static Seat get(int index) {
        return values()[index];
    }

    public static Seat fromString(String s) {
        return valueOf(s);
    }
}
