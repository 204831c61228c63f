/*
 * Holds one CardSelection per seat, all created empty up front.
 */
package bridge.game;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One card selection per seat.
 */
public final class CardCollection implements Serializable {

    public final List<CardSelection> slots = new ArrayList<>();

    public CardCollection(int slotCount) {
        for (int i = 0; i < slotCount; i++) {
            slots.add(new CardSelection());
        }
    }

    /**
     * A slot outside 0 to slotCount - 1 makes List.get throw.
     */
    public final CardSelection cardsInSlot(int slot) {
        return slots.get(slot);
    }
}
