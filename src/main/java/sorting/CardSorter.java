package sorting;

import bridge.game.Card;

import java.util.List;

/**
 * Gives each card of a hand its place in the sorted hand.
 */
public interface CardSorter {

    /** The place of each suit, by CardSuit index, for a hand holding these cards. */
    int[] suitOrder(List<Card> hand);

    /** Cards sort by this key, smallest first; face-down and display cards come last. */
    int sortKey(Card card, int[] suitOrder);
}
