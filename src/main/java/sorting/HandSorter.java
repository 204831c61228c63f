package sorting;

import bridge.game.Card;
import bridge.game.CardSuit;
import bridge.game.Suit;

import java.util.ArrayList;
import java.util.List;

/**
 * The hand sorter for one HandSortType. Suits run DCHS or SHCD from the left, trump moved to the
 * left or right end; with alternation on, the suits the hand holds are reordered so that
 * neighbours differ in colour where they can. Ranks run low to high or high to low within a suit.
 */
public final class HandSorter implements CardSorter {
    public final HandSortType sortType;

    public HandSorter(HandSortType sortType) {
        this.sortType = sortType;
    }

    @Override
    public int[] suitOrder(List<Card> hand) {
        CardSuit[] base = sortType.suitSortType == SuitSortType.SHCD
                ? new CardSuit[]{CardSuit.SPADES, CardSuit.HEARTS, CardSuit.CLUBS, CardSuit.DIAMONDS}
                : new CardSuit[]{CardSuit.DIAMONDS, CardSuit.CLUBS, CardSuit.HEARTS, CardSuit.SPADES};
        CardSuit trump = sortType.trump == null ? null : sortType.trump.toCardSuit();
        if (sortType.trump == Suit.NOTRUMP || sortType.trump == Suit.JOKERS) {
            trump = null;
        }
        boolean trumpRight = sortType.trumpLocationType == TrumpLocationType.RIGHT;

        // The held suits without trump, in base order; suits not held go after them.
        List<CardSuit> held = new ArrayList<>();
        List<CardSuit> others = new ArrayList<>();
        for (CardSuit suit : base) {
            if (suit == trump) continue;
            if (holds(hand, suit)) held.add(suit);
            else others.add(suit);
        }
        if (sortType.alternateRedAndBlackSuits) {
            // Built outward from the trump end, so that trump also differs from its neighbour.
            if (trumpRight) java.util.Collections.reverse(held);
            held = alternate(held, trump != null && holds(hand, trump) ? trump : null);
            if (trumpRight) java.util.Collections.reverse(held);
        }
        List<CardSuit> order = new ArrayList<>();
        if (trump != null && !trumpRight) order.add(trump);
        order.addAll(held);
        if (trump != null && trumpRight) order.add(trump);
        order.addAll(others);
        order.add(CardSuit.JOKERS);

        int[] places = new int[CardSuit.values().length];
        for (int i = 0; i < order.size(); i++) {
            places[order.get(i).getIndex()] = i;
        }
        return places;
    }

    @Override
    public int sortKey(Card card, int[] suitOrder) {
        if (card.getSuit() == null) {
            return 1000;
        }
        int rank = card.getRank().ordinal();
        if (sortType.rankSortType == RankSortType.HIGH_LOW) {
            rank = 50 - rank;
        }
        return suitOrder[card.getSuitIndex()] * 100 + rank;
    }

    private static boolean holds(List<Card> hand, CardSuit suit) {
        for (Card card : hand) {
            if (card.getSuit() == suit) return true;
        }
        return false;
    }

    private static boolean isRed(CardSuit suit) {
        return suit == CardSuit.DIAMONDS || suit == CardSuit.HEARTS;
    }

    /** Takes each time the first suit whose colour differs from the one before, else the first. */
    private static List<CardSuit> alternate(List<CardSuit> suits, CardSuit before) {
        List<CardSuit> left = new ArrayList<>(suits);
        List<CardSuit> result = new ArrayList<>();
        while (!left.isEmpty()) {
            CardSuit pick = left.get(0);
            if (before != null) {
                for (CardSuit suit : left) {
                    if (isRed(suit) != isRed(before)) {
                        pick = suit;
                        break;
                    }
                }
            }
            left.remove(pick);
            result.add(pick);
            before = pick;
        }
        return result;
    }
}
