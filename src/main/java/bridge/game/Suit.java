/*
 * Models bid strains and card suits, ranked by index from CLUBS 0 up to JOKERS 5, and converts
 * between Suit, the short text symbols and CardSuit. The static block fills the lookup tables
 * once, and each conversion reads from them. NOTRUMP has no CardSuit entry, so converting it gives
 * null, and a null CardSuit converts back to NOTRUMP.
 */
package bridge.game;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;

public enum Suit {
   CLUBS(0),
    DIAMONDS(1),
    HEARTS(2),
    SPADES(3),
    NOTRUMP(4),
    JOKERS(5);

    /**
     * Lists every suit except JOKERS, in rank order.
     */
    public static final List<Suit> SUITS_WITH_NOTRUMP = ImmutableList.of(CLUBS, DIAMONDS, HEARTS, SPADES, NOTRUMP);
    private static Map<String, Suit> stringToSuitMap;
    private static String[] suitStrings;
    private static Map<Suit, CardSuit> suitToCardSuitMap;
    private static Map<CardSuit, Suit> cardSuitToSuitMap;
    private final int index;

    static {
        ImmutableMap.Builder<String, Suit> builder = ImmutableMap.builder();
        builder.put("C", CLUBS);
        builder.put("H", HEARTS);
        builder.put("D", DIAMONDS);
        builder.put("S", SPADES);
        builder.put("NT", NOTRUMP);
        builder.put("J", JOKERS);
        stringToSuitMap = builder.build();
        // Entries follow index order, so toString can read suitStrings[index]; for example HEARTS
        // has index 2 and gives "H".
        suitStrings = new String[]{"C", "D", "H", "S", "NT", "J"};
        suitToCardSuitMap = ImmutableMap.of(Suit.CLUBS,
                CardSuit.CLUBS,
                HEARTS,
                CardSuit.HEARTS,
                DIAMONDS,
                CardSuit.DIAMONDS,
                SPADES,
                CardSuit.SPADES,
                JOKERS,
                CardSuit.JOKERS);
        cardSuitToSuitMap = ImmutableMap.of(CardSuit.CLUBS, CLUBS, CardSuit.HEARTS, HEARTS, CardSuit.DIAMONDS, DIAMONDS, CardSuit.SPADES, SPADES, CardSuit.JOKERS, JOKERS);
    }

    private Suit(int index) {
        this.index = index;
    }

    public static Suit fromIndex (int i) {
        // Works because each index equals the constant's ordinal; an index outside 0..5 throws
        // ArrayIndexOutOfBoundsException.
        return values()[i];
    }

    public static Suit fromString (String s) {
        // Lookup is case-sensitive and returns null for any string not in the table, such as "c"
        // or "N".
        return stringToSuitMap.get(s);
    }

    public static Suit fromSuit(CardSuit cardSuit) {
        return cardSuit == null ? NOTRUMP : cardSuitToSuitMap.get(cardSuit);
    }

    public int getIndex() {
        return this.index;
    }

    /**
     * Compares by index, so SPADES (3) is greater than HEARTS (2), and NOTRUMP (4) is greater than
     * all four card suits.
     */
    public boolean isGreaterThan(Suit suit) {
        return this.getIndex() > suit.getIndex();
    }

    public boolean isGreaterThanOrEqualTo(Suit suit) {
        return this.getIndex() >= suit.getIndex();
    }

    public boolean isLessThan(Suit suit) {
        return this.getIndex() < suit.getIndex();
    }

    public boolean isLessThanOrEqualTo(Suit suit) {
        return this.getIndex() <= suit.getIndex();
    }

    public boolean isMajor() {
        return this.equals(SPADES) || this.equals(HEARTS);
    }

    public boolean isMinor() {
        return this.equals(CLUBS) || this.equals(DIAMONDS);
    }

    public boolean isNotrump() {
        return this.equals(NOTRUMP);
    }

    public boolean isSuit() {
        return this.equals(SPADES) || this.equals(HEARTS) || this.equals(CLUBS) || this.equals(DIAMONDS);
    }

    public boolean isTrump(Card card) {
            // toCardSuit() is null for NOTRUMP, so in that case the card's suit is compared with
            // null.
            return card.getSuit() == this.toCardSuit();
    }

    public CardSuit toCardSuit() {
        return suitToCardSuitMap.get(this);
    }

    public String toString() {
        return suitStrings[this.index];
    }
}
