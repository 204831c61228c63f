package com.briteren.cards.game.move;

/**
 * Marks the game start, always for player 0 with no game state.
 */
public final class GameStartMove extends Move {
    @Override
    public final String toString() {
        return "gm:" + playerIndex;
    }

    protected GameStartMove() {
        super(0, null);
    }
}
