package bridge.game;

/**
 * A bid of any game; bidding.Bid is the Oh Hell bid.
 */
public interface Bid {
}
