package bidding;

import text.CardListFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * An Oh Hell bid: the number of tricks a seat means to take. The ordinal is the number.
 */
public enum Bid implements bridge.game.Bid {
    ZERO,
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

    public static Bid fromInt(int n) {
        return values()[n];
    }

    public static Bid fromString(String s) {
        return valueOf(s);
    }

    /** Counts the seats that have bid; a seat that has not is null. */
    public static int getNumCompleteBids(List bids) {
        int count = 0;
        for (Object bid : bids) {
            if (bid != null) {
                count++;
            }
        }
        return count;
    }

    /**
     * Reads the form of toStringList: bids separated by commas, "-" for a seat without one; an
     * empty text is an empty list.
     */
    public static List<Bid> listFromString(String s) {
        List<Bid> bids = new ArrayList<>();
        for (String part : s.isEmpty() ? new String[0] : s.split(",")) {
            bids.add(part.equals("-") ? null : valueOf(part));
        }
        return bids;
    }

    public static String toStringList(List bids) {
        return CardListFormatter.format(bids);
    }

    public int toInt() {
        return ordinal();
    }

    public String toIntString() {
        return Integer.toString(ordinal());
    }
}
