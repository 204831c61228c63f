/*
 * Records an undo request by a seat; the kind of undo is written as a short code that
 * Move.fromString reads back.
 */
package com.briteren.cards.game.move;

import game.BidPhase;

public final class UndoMove extends Move {
    /**
     * Not final, unlike the other move fields, so it can be reassigned after construction.
     */
    public UndoType undoType;

    public UndoMove(int playerIndex, BidPhase phase, UndoType undoType) {
        super(playerIndex, phase);
        this.undoType = undoType;
    }

    @Override
    public final String toString() {
        // These codes must stay in step with the array in Move.fromString; seat 1 undoing to the
        // start of play gives "um:1:sp".
        switch (undoType) {
            case lastMove:
                return "um:" + playerIndex + ":lt";
            case startHand:
                return "um:" + playerIndex + ":sh";
            case startPlay:
                return "um:" + playerIndex + ":sp";
            case skipHand:
                return "um:" + playerIndex + ":skh";
            default:
                throw new UnsupportedOperationException();
        }
    }
}
