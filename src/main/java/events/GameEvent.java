package events;

/**
 * An event on the engine's bus.
 */
public abstract class GameEvent {
}
