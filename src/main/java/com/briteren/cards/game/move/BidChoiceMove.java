package com.briteren.cards.game.move;

import bridge.game.BidChoice;
import game.BidPhase;

/**
 * A bid-choice move; its text ends in the choice, "null" while none is set.
 */
public final class BidChoiceMove extends Move {
    public BidChoice bidChoice;

    @Override
    public final String toString() {
        return "bcm:" + playerIndex + ":" + bidChoice;
    }

    public BidChoiceMove(int playerIndex, BidPhase phase) {
        super(playerIndex, phase);
    }
}
