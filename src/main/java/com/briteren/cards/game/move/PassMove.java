/*
 * Records the cards one seat passes, written as "psm:<seat>:<cards>" and rebuilt by
 * Move.fromString through a new CardSelection.
 */
package com.briteren.cards.game.move;

import game.BidPhase;

import bridge.game.CardSelection;

public final class PassMove extends Move {
    public final CardSelection cards;

    public PassMove(int playerIndex, BidPhase phase, CardSelection cards) {
        super(playerIndex, phase);
        this.cards = cards;
    }

    @Override
    public final String toString() {
        return "psm:" + playerIndex + ":" + cards.toString();
    }
}
