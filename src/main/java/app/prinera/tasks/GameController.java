package app.prinera.tasks;

import bridge.game.CardSelection;

/**
 * Receives the cards chosen in a hand.
 */
public interface GameController {
    void onSelect(CardSelection selection);
}
