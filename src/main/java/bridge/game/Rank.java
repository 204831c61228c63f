/*
 * Ranks are ordered by ordinal, so isGreaterThan(KING) holds only for ACE and RANK_THIRTEEN.
 */
package bridge.game;

/**
 * Card ranks from two up to ace; ranks above ace only mark jokers.
 */
public enum Rank {
    TWO("2", "2"),
    THREE("3", "3"),
    FOUR("4", "4"),
    FIVE("5", "5"),
    SIX("6", "6"),
    SEVEN("7", "7"),
    EIGHT("8", "8"),
    NINE("9", "9"),
    TEN("T", "10"),
    JACK("J", "J"),
    QUEEN("Q", "Q"),
    KING("K", "K"),
    ACE("A", "A"),
    RANK_THIRTEEN("X", "X");

    /**
     * symbol makes up card names, while toPrettyString gives the label that is shown. TEN differs
     * between them: "T" versus "10".
     */
    public final String symbol;
    private final String pretty;

    Rank(String symbol, String pretty) {
        this.symbol = symbol;
        this.pretty = pretty;
    }

    public boolean isGreaterThan(Rank rank) {
        return ordinal() > rank.ordinal();
    }

    public String toPrettyString() {
        return pretty;
    }
}
