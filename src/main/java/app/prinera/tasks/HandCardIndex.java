/*
 * Immutable record of where one dealt card goes: the target hand, the card's slot within that
 * hand, and the hand's card count at that moment. animateDeal sorts these by cardIndex to order
 * the card moves.
 */
package app.prinera.tasks;

public final class HandCardIndex {
    public final int handIndex;
    public final int cardIndex;
    public final int numCardsInHand;

    public HandCardIndex(int handIndex, int cardIndex, int numCardsInHand) {
        this.handIndex = handIndex;
        this.cardIndex = cardIndex;
        this.numCardsInHand = numCardsInHand;
    }

    @Override
    public final String toString() {
        return "HandIndexCardIndex{" +
                "cardIndex=" + cardIndex +
                ", handIndex=" + handIndex +
                ", numCardsInHand=" + numCardsInHand +
                '}';
    }
}
