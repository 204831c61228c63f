package com.briteren.cards.game.move;

import bridge.game.BidChoice;
import game.BidPhase;

/**
 * A bid-choice move; the choice itself is not carried.
 */
public final class BidChoiceMove extends Move {
    public BidChoice bidChoice;

    @Override
    public final String toString() {
        return "bcm:" + playerIndex + ":null";
    }

    public BidChoiceMove(int playerIndex, BidPhase gameState) {
        super(playerIndex, gameState);
    }
}
