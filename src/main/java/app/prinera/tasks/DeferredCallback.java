/*
 * Wraps a MoveCallback so a card selection can wait for a hint confirmation before reaching the
 * delegate. When done is false, hintWhenDifferent is set and the play-hints setting is
 * WHEN_DIFFERENT, onSelect passes a TaskRunnable with the selection to owner.confirmHint.
 * Otherwise it forwards the selection and clears owner.activePrompt.
 */
package app.prinera.tasks;

import app.ui.TaskRunnable;
import app.ui2.PromptPolicy;
import bridge.game.CardSelection;

public final class DeferredCallback implements GameController {

    public final GameController delegate;
    public final boolean hintWhenDifferent;
    public final CardGameFragment owner;
    public boolean done;

    public DeferredCallback(CardGameFragment cgf, MoveCallback delegate, boolean hintWhenDifferent) {
        this.owner = cgf;
        this.delegate = delegate;
        this.hintWhenDifferent = hintWhenDifferent;
        this.done = false;
    }

    @Override
    public final void onSelect(CardSelection selection) {
        if (!this.done && this.hintWhenDifferent) {
            PromptPolicy policy = owner.getSettings().getPlayHintsType();
            if (policy.equals(PromptPolicy.WHEN_DIFFERENT)) {
                owner.confirmHint(new TaskRunnable(this, 17, selection));
            } else {
                this.delegate.onSelect(selection);
                owner.activePrompt = null;
            }
        } else {
            this.delegate.onSelect(selection);
            owner.activePrompt = null;
        }
    }
}
