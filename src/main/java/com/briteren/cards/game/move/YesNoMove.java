/*
 * Records a seat's answer as "ynm:<seat>:y" or "ynm:<seat>:n", the form Move.fromString reads
 * back, where only "y" counts as yes.
 */
package com.briteren.cards.game.move;

import game.BidPhase;

// This move represents a yes/no response.
public final class YesNoMove extends Move {
    public final boolean yes;

    public YesNoMove(int playerIndex, BidPhase phase, boolean yes) {
        super(playerIndex, phase);
        this.yes = yes;
    }

    @Override
    public final String toString() {
        return "ynm:" + playerIndex + ":" + (yes ? "y" : "n");
    }
}
