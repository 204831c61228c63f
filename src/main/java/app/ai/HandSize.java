package app.ai;

/**
 * The fewest cards dealt in a hand. The ordinal is the count less one.
 */
public enum HandSize {
    ONE,
    TWO,
    THREE,
    FOUR,
    FIVE,
    SIX,
    SEVEN,
    EIGHT,
    NINE,
    TEN,
    ELEVEN,
    TWELVE,
    THIRTEEN;

    public static HandSize fromIntString(String s) {
        return values()[Integer.parseInt(s) - 1];
    }

    public int toInt() {
        return ordinal() + 1;
    }
}
