/*
 * Adapts one comparator to two element types chosen by kind: any kind other than 1 passes elements
 * straight through, and kind 1 unwraps IndexedCards first.
 */
package sorting;

import cardindex.IndexedCard;

import java.util.Comparator;

/**
 * Kind 0 compares cards with the wrapped comparator; kind 1 compares IndexedCards by their cards.
 */
public final class ComparatorWrapper implements Comparator<Object> {
    public final int kind;
    public final Comparator comparator;

    public ComparatorWrapper(int kind, Comparator comparator) {
        this.kind = kind;
        this.comparator = comparator;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Object a, Object b) {
        switch (kind) {
            case 1:
                // Throws ClassCastException if either element is not an IndexedCard.
                return comparator.compare(((IndexedCard) a).card, ((IndexedCard) b).card);
            default:
                return comparator.compare(a, b);
        }
    }
}
