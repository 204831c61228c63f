package events;

/**
 * Every seat has answered once: the engine applies the cycle.
 */
public final class CycleEndEvent extends GameEvent {
}
