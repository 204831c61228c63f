package app.ai;

/**
 * Who starts the trick each round.
 */
public enum StartingPlayer {
    LEFT_OF_DEALER,
    DEALER,
    /**
     * The leader is known only once all bids are in.
     */
    HIGHEST_BIDDER,
}
