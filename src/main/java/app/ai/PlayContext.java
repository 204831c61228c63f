/*
 * Game state carrying the trump card and suit that buildStateString reads; getHandSize maps the
 * position cyclically onto the settings' card counts, or gives null without a position.
 */
package app.ai;

import bridge.game.Card;
import bridge.game.Suit;

import game.GameState;

public final class PlayContext extends GameState {

    public Card trumpCard;

    public Suit trumpSuit;

    public final Integer getHandSize() {
        if (position == null) {
            return null;
        } else {
            GameSettings settings = (GameSettings) this.settings;
            int i = position % settings.cardCounts.size();
            return (int) settings.cardCounts.get(i);
        }
    }
}
