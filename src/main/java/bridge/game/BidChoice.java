package bridge.game;

/**
 * A choice made instead of a bid; Oh Hell has none.
 */
public enum BidChoice {
}
