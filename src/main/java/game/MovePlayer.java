package game;

import com.briteren.cards.game.move.Move;

/**
 * A seat that answers each turn with a move; a seat with nothing to do answers a GameStartMove.
 */
public interface MovePlayer {
    Move chooseMove(int playerIndex, GameState state);
}
