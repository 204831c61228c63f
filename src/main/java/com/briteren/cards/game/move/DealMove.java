/*
 * Records the cards dealt to one seat, written as "dm:<seat>:<cards>" and rebuilt by
 * Move.fromString through the CardSelection string constructor.
 */
package com.briteren.cards.game.move;

import game.BidPhase;

import bridge.game.CardSelection;

public final class DealMove extends Move {
    public final CardSelection cards;

    public DealMove(int playerIndex, BidPhase phase, CardSelection cards) {
        super(playerIndex, phase);
        this.cards = cards;
    }

    @Override
    public final String toString() {
        return "dm:" + playerIndex + ":" + cards.toString();
    }
}
