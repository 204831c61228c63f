/*
 * An engine bus event that carries no data of its own.
 */
package events;

public final class GameEndEvent extends GameEvent {
}
