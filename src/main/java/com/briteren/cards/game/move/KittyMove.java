/*
 * Records a kitty card selection by one seat, written as "km:<seat>:<cards>" and rebuilt by
 * Move.fromString through the CardSelection string constructor.
 */
package com.briteren.cards.game.move;

import game.BidPhase;

import bridge.game.CardSelection;

public final class KittyMove extends Move {
    public final CardSelection cards;

    public KittyMove(int playerIndex, BidPhase phase, CardSelection cards) {
        super(playerIndex, phase);
        this.cards = cards;
    }

    @Override
    public final String toString() {
        return "km:" + playerIndex + ":" + cards.toString();
    }
}
