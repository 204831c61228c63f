package engine;

/**
 * The context a computer player works in.
 */
public class GameContext {
}
