package app.prinera.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.a_2;
import androidx.fragment.app.n0_2;

import app.prinera.tasks.CardGameFragment;
import app.prinera.tasks.Callback;
import app.prinera.tasks.HandScoreHost;

/**
 * Click handler for the buttons of the hand score dialog.
 */
public final class HandOverButtonAction extends Callback {
    public final int action;
    public final HandScorePromptFragment fragment;

    public HandOverButtonAction(final HandScorePromptFragment fragment, int action) {
        super();
        this.action = action;
        this.fragment = fragment;
    }

    @Override public final void performGui() {
        Fragment fragment = this.fragment;

        // Action 0 is the Continue button and any other value is the play review button, as wired
        // in HandScorePromptFragment.
        switch (action) {
            case 0:
                t9.b_2 Log = HandScorePromptFragment.LOG;
                n0_2 fm = fragment.L;
                a_2 bt = new a_2(fm);
                bt.i(fragment);
                bt.d(true);
                if (fragment.o() != null) {
                    Fragment parent = fragment.O;
                    if (parent != null) {
                        // Continue needs a CardGameFragment parent or this cast throws; play
                        // review only needs a HandScoreHost.
                        CardGameFragment game = (CardGameFragment) (HandScoreHost) parent;
                        game.resumeGame();
                    }
                }
                break;
            default:
                if (fragment.o() != null) {
                    Fragment parent = fragment.O;
                    if (parent != null) {
                        HandScoreHost game2 = (HandScoreHost) parent;
                        game2.showPlayReview();
                    }
                }
                break;
        }
    }

}
