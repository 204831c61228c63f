package com.briteren.cards.game.move;

/**
 * How far an undo goes back: the player's last move, the start of the hand, the start of play,
 * or past the whole hand.
 */
public enum UndoType {
    lastMove,
    startHand,
    startPlay,
    skipHand
}
