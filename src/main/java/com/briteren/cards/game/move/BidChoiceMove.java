package com.briteren.cards.game.move;

import bridge.game.BidChoice;

/**
 * A bid-choice move, always made for player 0 with no game state.
 */
public final class BidChoiceMove extends Move {
    public BidChoice bidChoice;

    @Override
    public final String toString() {
        return "bcm:" + playerIndex + ":null";
    }

    protected BidChoiceMove() {
        super(0, null);
    }
}
