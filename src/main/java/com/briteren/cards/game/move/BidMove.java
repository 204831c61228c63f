/*
 * Records one player's bid, written as "bm:<seat>:<bid>", the form Move.fromString reads back.
 */
package com.briteren.cards.game.move;

import game.BidPhase;

import bridge.game.Bid;

public final class BidMove extends Move {
    public final Bid bid;

    public BidMove(int playerIndex, BidPhase phase, Bid bid) {
        super(playerIndex, phase);
        this.bid = bid;
    }

    @Override
    public final String toString() {
        return "bm:" + playerIndex + ":" + bid;
    }
}
