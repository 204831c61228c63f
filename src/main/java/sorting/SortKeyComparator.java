package sorting;

import bridge.game.Card;

import java.util.Comparator;
import java.util.List;

/**
 * Compares the cards of one hand by their sort keys; the suit order depends on the suits the hand
 * holds.
 */
public final class SortKeyComparator implements Comparator<Card> {
    public final HandSorter sorter;
    public final int[] suitOrder;

    public SortKeyComparator(HandSorter sorter, List<Card> hand) {
        this.sorter = sorter;
        this.suitOrder = sorter.suitOrder(hand);
    }

    @Override
    public int compare(Card a, Card b) {
        return Integer.compare(sorter.sortKey(a, suitOrder), sorter.sortKey(b, suitOrder));
    }
}
