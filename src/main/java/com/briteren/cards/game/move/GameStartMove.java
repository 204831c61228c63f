package com.briteren.cards.game.move;

import game.BidPhase;

/**
 * A seat's answer when it has nothing to decide in this phase.
 */
public final class GameStartMove extends Move {
    @Override
    public final String toString() {
        return "gm:" + playerIndex;
    }

    public GameStartMove(int playerIndex, BidPhase phase) {
        super(playerIndex, phase);
    }
}
