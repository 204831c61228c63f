package cardindex;

import bridge.game.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds cards in a hand of IndexedCards.
 */
public final class CardIndexes {

    private CardIndexes() {
    }

    /**
     * For each card, the first entry of hand holding it that no earlier card took; a card the hand
     * does not show (a face-down hand) takes a card back instead, and is left out when there is none.
     */
    public static ArrayList findMatching(List hand, List cards) {
        ArrayList<IndexedCard> found = new ArrayList<>();
        for (Object card : cards) {
            IndexedCard match = find(hand, (Card) card, found);
            if (match == null) {
                match = find(hand, Card.cardBack, found);
            }
            if (match != null) {
                found.add(match);
            }
        }
        return found;
    }

    /** The place in hand of each of items. */
    public static ArrayList<Integer> indexesOf(List hand, List items) {
        ArrayList<Integer> indexes = new ArrayList<>();
        for (Object item : items) {
            indexes.add(hand.indexOf(item));
        }
        return indexes;
    }

    private static IndexedCard find(List hand, Card card, List<IndexedCard> taken) {
        for (Object o : hand) {
            IndexedCard entry = (IndexedCard) o;
            if (entry.card == card && !taken.contains(entry)) {
                return entry;
            }
        }
        return null;
    }
}
