/*
 * Tags each fine phase with its MainPhase; several phases share one part, and no phase maps to
 * MainPhase.pass.
 */
package game;

/**
 * The phases of one hand, in the order they are played.
 */
public enum BidPhase {
    startHand(MainPhase.start),
    dealStart(MainPhase.deal),
    /**
     * bidBid, bidBidExchangeCards and bidEnd all report MainPhase.bid, so testing main covers
     * every bidding step.
     */
    bidBid(MainPhase.bid),
    bidBidExchangeCards(MainPhase.bid),
    bidEnd(MainPhase.bid),
    playPlayTrick(MainPhase.play),
    playEndTrick(MainPhase.play),
    playClaimChoice(MainPhase.play),
    playClaimAccepted(MainPhase.play),
    playClaimRejected(MainPhase.play),
    playEndPlay(MainPhase.play),
    scoreScore(MainPhase.score),
    endHandStart(MainPhase.endHand),
    endHandAd(MainPhase.endHand),
    endHandEnd(MainPhase.endHand),
    endGame(MainPhase.endGame);

    public final MainPhase main;

    BidPhase(MainPhase main) {
        this.main = main;
    }
}
