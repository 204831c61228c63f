package bridge.game;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A set of cards kept as one bit word per suit, a bit per rank. Its text form is "[AS, KD]", and
 * the String constructor reads that form or plain space-separated cards back.
 */
public final class CardSelection implements Serializable {

    /** The bit words, one per CardSuit index. */
    public static final class Words implements Serializable {
        public final int[] words = new int[5];
    }

    /** A pop-count table indexed by a suit word. */
    public static final class Table {
        public final byte[] bitCounts = new byte[1 << 14];

        Table() {
            for (int i = 1; i < bitCounts.length; i++) {
                bitCounts[i] = (byte) (bitCounts[i >> 1] + (i & 1));
            }
        }
    }

    public static final class Lookup {
        public final Table table = new Table();
    }

    public static final Lookup LOOKUP = new Lookup();

    public final Words bits = new Words();
    public int count;

    public CardSelection() {
    }

    public CardSelection(String s) {
        this(Card.cardListFromString(s.replaceAll("[\\[\\],]", " ")));
    }

    public CardSelection(List<Card> cards) {
        addAll(cards);
    }

    public final boolean contains(Card card) {
        return (bits.words[card.getSuitIndex()] & (1 << card.getRank().ordinal())) != 0;
    }

    public final void addCard(Card card) {
        if (!contains(card)) {
            bits.words[card.getSuitIndex()] |= 1 << card.getRank().ordinal();
            count++;
        }
    }

    public final void addAll(List<Card> cards) {
        for (Card card : cards) {
            addCard(card);
        }
    }

    public final void remove(Card card) {
        if (contains(card)) {
            bits.words[card.getSuitIndex()] &= ~(1 << card.getRank().ordinal());
            count--;
        }
    }

    public final boolean containsAll(CardSelection other) {
        for (int i = 0; i < bits.words.length; i++) {
            if ((other.bits.words[i] & ~bits.words[i]) != 0) {
                return false;
            }
        }
        return true;
    }

    /** The cards in suit order, each suit from low to high. */
    public final ArrayList<Card> getCards() {
        ArrayList<Card> cards = new ArrayList<>();
        for (Card card : Card.deck()) {
            if (contains(card)) {
                cards.add(card);
            }
        }
        return cards;
    }

    public final List<Card> toList() {
        return getCards();
    }

    /** The only card of a one-card selection. */
    public final Card getCard() {
        return getCards().get(0);
    }

    @Override
    public final String toString() {
        return getCards().toString();
    }
}
