/*
 * Runs one deferred action on a CardGameFragment, chosen by the integer kind fixed at
 * construction. Kinds 0, 5, 6, 7 and 10 advance the game, as any unlisted kind does. Kind 1 shows
 * the pending suggestion as a hint and kind 2 plays it. Kinds 3 and 4 refresh the hand with true
 * and false, and kind 4 shows the hint first. Kind 11 dismisses the active prompt.
 */
package app.prinera.tasks;

/**
 * kind selects the action, and any unlisted kind advances the game. Kinds 1, 2 and 4 need
 * pendingSuggestion to be set.
 */
public final class ActionRunnable implements Runnable {

    public final int kind;
    public final CardGameFragment owner;

    public ActionRunnable(CardGameFragment cgf, int kind) {
        this.kind = kind;
        this.owner = cgf;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                this.owner.advanceGame();
                break;
            }
            case 1: {
                this.owner.showHint(this.owner.pendingSuggestion);
                break;
            }
            case 2: {
                this.owner.makeMove(this.owner.pendingSuggestion);
                break;
            }
            case 3: {
                this.owner.refreshHand(true);
                break;
            }
            case 4: {
                this.owner.showHint(this.owner.pendingSuggestion);
                this.owner.refreshHand(false);
                break;
            }
            case 5: {
                this.owner.advanceGame();
                break;
            }
            case 6: {
                this.owner.advanceGame();
                break;
            }
            case 7: {
                this.owner.advanceGame();
                break;
            }
            case 10: {
                this.owner.advanceGame();
                break;
            }
            case 11: {
                // Kind 11 needs owner.activePrompt to be set; a null prompt throws
                // NullPointerException here.
                this.owner.activePrompt.dismissPrompt();
                break;
            }
            default: {
                this.owner.advanceGame();
            }
        }
    }
}
