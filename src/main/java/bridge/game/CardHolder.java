package bridge.game;

import java.io.Serializable;

/**
 * Something that holds played cards, such as a trick.
 */
public interface CardHolder extends Serializable {
}
