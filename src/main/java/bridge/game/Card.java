/*
 * Defines every card as one shared instance and registers each one by its text name in a static
 * map as it is built, so get turns text back into that same object and cards can be compared with
 * ==. The 52 deck cards are created clubs to spades, each suit from two to ace, and then three
 * display cards with no rank or suit follow. The map's insertion order gives deck its order.
 */
package bridge.game;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A playing card. Cards are shared instances, so they compare with ==; the text form is rank then
 * suit, as "AS", "TD" or "2C".
 */
public final class Card implements Serializable {

    /**
     * This has to come before the card constants: static fields are set in text order and every
     * constructor call puts into this map. LinkedHashMap keeps creation order for deck.
     */
    private static final Map<String, Card> CARDS = new LinkedHashMap<>();

    /**
     * The constants are listed in deck order, so moving one changes the order that deck returns.
     */
    public static final Card twoOfClubs = new Card(Rank.TWO, CardSuit.CLUBS, null);
    public static final Card threeOfClubs = new Card(Rank.THREE, CardSuit.CLUBS, null);
    public static final Card fourOfClubs = new Card(Rank.FOUR, CardSuit.CLUBS, null);
    public static final Card fiveOfClubs = new Card(Rank.FIVE, CardSuit.CLUBS, null);
    public static final Card sixOfClubs = new Card(Rank.SIX, CardSuit.CLUBS, null);
    public static final Card sevenOfClubs = new Card(Rank.SEVEN, CardSuit.CLUBS, null);
    public static final Card eightOfClubs = new Card(Rank.EIGHT, CardSuit.CLUBS, null);
    public static final Card nineOfClubs = new Card(Rank.NINE, CardSuit.CLUBS, null);
    public static final Card tenOfClubs = new Card(Rank.TEN, CardSuit.CLUBS, null);
    public static final Card jackOfClubs = new Card(Rank.JACK, CardSuit.CLUBS, null);
    public static final Card queenOfClubs = new Card(Rank.QUEEN, CardSuit.CLUBS, null);
    public static final Card kingOfClubs = new Card(Rank.KING, CardSuit.CLUBS, null);
    public static final Card aceOfClubs = new Card(Rank.ACE, CardSuit.CLUBS, null);
    public static final Card twoOfDiamonds = new Card(Rank.TWO, CardSuit.DIAMONDS, null);
    public static final Card threeOfDiamonds = new Card(Rank.THREE, CardSuit.DIAMONDS, null);
    public static final Card fourOfDiamonds = new Card(Rank.FOUR, CardSuit.DIAMONDS, null);
    public static final Card fiveOfDiamonds = new Card(Rank.FIVE, CardSuit.DIAMONDS, null);
    public static final Card sixOfDiamonds = new Card(Rank.SIX, CardSuit.DIAMONDS, null);
    public static final Card sevenOfDiamonds = new Card(Rank.SEVEN, CardSuit.DIAMONDS, null);
    public static final Card eightOfDiamonds = new Card(Rank.EIGHT, CardSuit.DIAMONDS, null);
    public static final Card nineOfDiamonds = new Card(Rank.NINE, CardSuit.DIAMONDS, null);
    public static final Card tenOfDiamonds = new Card(Rank.TEN, CardSuit.DIAMONDS, null);
    public static final Card jackOfDiamonds = new Card(Rank.JACK, CardSuit.DIAMONDS, null);
    public static final Card queenOfDiamonds = new Card(Rank.QUEEN, CardSuit.DIAMONDS, null);
    public static final Card kingOfDiamonds = new Card(Rank.KING, CardSuit.DIAMONDS, null);
    public static final Card aceOfDiamonds = new Card(Rank.ACE, CardSuit.DIAMONDS, null);
    public static final Card twoOfHearts = new Card(Rank.TWO, CardSuit.HEARTS, null);
    public static final Card threeOfHearts = new Card(Rank.THREE, CardSuit.HEARTS, null);
    public static final Card fourOfHearts = new Card(Rank.FOUR, CardSuit.HEARTS, null);
    public static final Card fiveOfHearts = new Card(Rank.FIVE, CardSuit.HEARTS, null);
    public static final Card sixOfHearts = new Card(Rank.SIX, CardSuit.HEARTS, null);
    public static final Card sevenOfHearts = new Card(Rank.SEVEN, CardSuit.HEARTS, null);
    public static final Card eightOfHearts = new Card(Rank.EIGHT, CardSuit.HEARTS, null);
    public static final Card nineOfHearts = new Card(Rank.NINE, CardSuit.HEARTS, null);
    public static final Card tenOfHearts = new Card(Rank.TEN, CardSuit.HEARTS, null);
    public static final Card jackOfHearts = new Card(Rank.JACK, CardSuit.HEARTS, null);
    public static final Card queenOfHearts = new Card(Rank.QUEEN, CardSuit.HEARTS, null);
    public static final Card kingOfHearts = new Card(Rank.KING, CardSuit.HEARTS, null);
    public static final Card aceOfHearts = new Card(Rank.ACE, CardSuit.HEARTS, null);
    public static final Card twoOfSpades = new Card(Rank.TWO, CardSuit.SPADES, null);
    public static final Card threeOfSpades = new Card(Rank.THREE, CardSuit.SPADES, null);
    public static final Card fourOfSpades = new Card(Rank.FOUR, CardSuit.SPADES, null);
    public static final Card fiveOfSpades = new Card(Rank.FIVE, CardSuit.SPADES, null);
    public static final Card sixOfSpades = new Card(Rank.SIX, CardSuit.SPADES, null);
    public static final Card sevenOfSpades = new Card(Rank.SEVEN, CardSuit.SPADES, null);
    public static final Card eightOfSpades = new Card(Rank.EIGHT, CardSuit.SPADES, null);
    public static final Card nineOfSpades = new Card(Rank.NINE, CardSuit.SPADES, null);
    public static final Card tenOfSpades = new Card(Rank.TEN, CardSuit.SPADES, null);
    public static final Card jackOfSpades = new Card(Rank.JACK, CardSuit.SPADES, null);
    public static final Card queenOfSpades = new Card(Rank.QUEEN, CardSuit.SPADES, null);
    public static final Card kingOfSpades = new Card(Rank.KING, CardSuit.SPADES, null);
    public static final Card aceOfSpades = new Card(Rank.ACE, CardSuit.SPADES, null);

    /** Display-only cards: the arrow at the next seat to play, a face-down card and an empty slot. */
    public static final Card arrow = new Card(null, null, "XA");
    public static final Card cardBack = new Card(null, null, "XB");
    public static final Card transparent = new Card(null, null, "XT");

    /**
     * Rank and suit are null for the three display cards; name is both the map key and the text
     * form.
     */
    private final Rank rank;
    private final CardSuit suit;
    private final String name;

    private Card(Rank rank, CardSuit suit, String name) {
        this.rank = rank;
        this.suit = suit;
        // Deck cards join the rank symbol and the suit's first letter: ACE and SPADES give "AS",
        // and TEN and DIAMONDS give "TD".
        this.name = name != null ? name : rank.symbol + suit.name().charAt(0);
        // Every name here is distinct, so no card replaces another in the map.
        CARDS.put(this.name, this);
    }

    public static Card get(String s) {
        Card card = CARDS.get(s);
        // Unknown text, including a lower-case form such as "as", throws instead of returning
        // null.
        if (card == null) {
            throw new IllegalArgumentException("no card " + s);
        }
        return card;
    }

    /** The 52 cards of the deck, clubs first, each suit from two to ace. */
    public static List<Card> deck() {
        // The first 52 map values are the deck cards in creation order, and the three display
        // cards are cut off. Each call builds a new list.
        return new ArrayList<>(CARDS.values()).subList(0, 52);
    }

    /** Reads space-separated cards; an empty text gives an empty list. */
    public static List<Card> cardListFromString(String s) {
        List<Card> cards = new ArrayList<>();
        // Trimming and skipping empty parts copes with extra spaces: " AS  KD " gives AS and KD,
        // and "" splits to one empty part, which gives an empty list.
        for (String part : s.trim().split("\\s+")) {
            if (!part.isEmpty()) {
                cards.add(get(part));
            }
        }
        return cards;
    }

    public CardSuit getSuit() {
        return suit;
    }

    public Rank getRank() {
        return rank;
    }

    /**
     * The suit's ordinal, 0 for clubs up to 3 for spades, is the word index CardSelection uses.
     */
    public int getSuitIndex() {
        return suit.getIndex();
    }

    /**
     * Deserialization would otherwise create a new object, so the registered card is returned by
     * name to keep == working.
     */
    private Object readResolve() {
        return get(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
