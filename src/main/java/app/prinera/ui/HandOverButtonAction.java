/*
 * When the hand score dialog's buttons are clicked, the fragment given to the constructor is
 * passed on to its parent card game fragment. The action value picks the path: 0 removes the
 * dialog and resumes play, and any other value opens the play review. HandScorePromptFragment
 * builds one instance with 0 for Continue and one with 1 for play review.
 */
package app.prinera.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.prinera.tasks.CardGameFragment;
import app.prinera.tasks.Callback;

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

    @Override public final void perform() {
        Fragment fragment = this.fragment;

        // Only 0 is matched explicitly, so every nonzero action, not just 1, falls through to the
        // review path.
        switch (action) {
            case 0:
                FragmentManager fm = fragment.getParentFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.remove(fragment);
                // commitAllowingStateLoss lets the removal go ahead even after the activity has
                // saved its state, where a plain commit would throw IllegalStateException.
                transaction.commitAllowingStateLoss();
                // Resuming is skipped when the fragment has no activity or no parent; the cast
                // assumes any parent is a CardGameFragment.
                if (fragment.getActivity() != null) {
                    Fragment parent = fragment.getParentFragment();
                    if (parent != null) {
                        CardGameFragment game = (CardGameFragment) parent;
                        game.resumeGame();
                    }
                }
                break;
            default:
                if (fragment.getActivity() != null) {
                    Fragment parent = fragment.getParentFragment();
                    if (parent != null) {
                        CardGameFragment game = (CardGameFragment) parent;
                        game.openReviewActivity();
                    }
                }
                break;
        }
    }

}
