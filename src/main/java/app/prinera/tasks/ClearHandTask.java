/*
 * Empties a card hand view, then runs a callback. Kind 0 only sets an empty list and skips a null
 * callback, while any other kind first resets the hand.
 */
package app.prinera.tasks;

import com.briteren.android.cards.layout.HandLayout;

import java.util.ArrayList;
import java.util.Collections;

public final class ClearHandTask implements Runnable
{
    public final HandLayout hand;
    public final Runnable callback;
    public final int kind;

    public ClearHandTask(int kind, HandLayout hand, Runnable callback) {
        this.kind = kind;
        this.hand = hand;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kind 0 gives the hand a new ArrayList, not the shared immutable empty list used
            // below.
            case 0: {
                final Runnable callback = this.callback;
                hand.setCards(new ArrayList<>());
                if (callback != null) {
                    callback.run();
                }
                return;
            }
            default: {
                final Runnable callback = this.callback;
                hand.reset();
                hand.setCards(Collections.emptyList());
                // The card views leave at their animation's end; none is left drawn as it goes.
                hand.clearDisappearingChildren();
                // This runs only after the views are cleared.
                callback.run();
            }
        }
    }
}
