package com.briteren.cards.game.move;

import gamestate.BidPhase;

/**
 * Represents a move by a player.
 */
public abstract class Move {
    public final int playerIndex;
    public final BidPhase gameState;

    public Move(int playerIndex, BidPhase gameState) {
        this.playerIndex = playerIndex;
        this.gameState = gameState;
    }

    /**
     * Returns true if this move is a player playing a card
     */
    public final boolean isPlayCard() {
        // True only for a PlayerMove of type playCard. Claims, reveals and other PlayerMove types
        // return false.
        return this instanceof PlayerMove && ((PlayerMove) this).type == ClaimType.playCard;
    }
}
