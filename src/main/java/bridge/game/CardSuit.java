package bridge.game;

/**
 * The suit printed on a card. The index orders clubs, diamonds, hearts, spades, then jokers.
 */
public enum CardSuit {
    CLUBS,
    DIAMONDS,
    HEARTS,
    SPADES,
    JOKERS;

    public int getIndex() {
        return ordinal();
    }
}
