package game;

/**
 * Watches one seat's moves on the screen; the runner waits for it after each move of that seat.
 */
public interface PlayerObserver {
}
