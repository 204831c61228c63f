/*
 * Bus event pairing a seat index with its TurnInfo, both fixed at construction.
 */
package events;

import engine.TurnInfo;

public final class TurnEvent extends GameEvent {
    public final int player;
    public final TurnInfo turnInfo;

    public TurnEvent(int player, TurnInfo turnInfo) {
        this.player = player;
        this.turnInfo = turnInfo;
    }
}
