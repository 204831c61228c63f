package app.prinera.tasks;

import bridge.game.Suit;
import bridge.game.Trick;

import com.briteren.android.cards.layout.TrickLayout;

import java.util.HashSet;

public final class ResetTrickTask implements Runnable
{
    public final BaseTableLayout table;
    public final Runnable target;
    public final int kind;

    public ResetTrickTask(BaseTableLayout table, Runnable target, int kind) {
        this.kind = kind;
        this.table = table;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final TrickLayout trickLayout = table.trickLayout;
                // Swaps in a new no-trump trick with seat offset 0 and hides the to-play marker
                // before redrawing.
                final Trick trick = new Trick(0, Suit.NOTRUMP, false);
                trickLayout.showToPlay = false;
                trickLayout.trick = trick;
                trickLayout.seatOffset = 0;
                trickLayout.updateCards(false);
                // kind 0 runs target without a null check, so target must be set.
                this.target.run();
                return;
            }
            default: {
                // Run the task only if it is still pending, then mark it done.
                final Runnable target = this.target;
                final HashSet<Runnable> pendingTasks = table.pendingTasks;
                // A target missing from pendingTasks is skipped, so each insertion allows at most one
                // run however often this is posted.
                if (pendingTasks.contains(target)) {
                    target.run();
                    pendingTasks.remove(target);
                }
            }
        }
    }
}
