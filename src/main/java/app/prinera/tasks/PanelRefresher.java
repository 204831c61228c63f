/*
 * Callback that dismisses the host game fragment's active prompt when the select-cards fragment
 * has a button text resource.
 */
package app.prinera.tasks;

public final class PanelRefresher extends Callback
{
    public final SelectCardsPromptFragment fragment;

    public PanelRefresher(SelectCardsPromptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void perform() {
        // A value of -1 means no button text resource, so nothing is dismissed.
        if (fragment.buttonTextRes == -1) {
            return;
        }
        CardSelectionPrompt cardSelectionPrompt = null;
        if (fragment.getActivity() != null) {
            final androidx.fragment.app.Fragment host = fragment.getParentFragment();
            if (host != null) {
                // The parent is cast to CardGameFragment, so any other parent type throws
                // ClassCastException here.
                cardSelectionPrompt = ((CardGameFragment) host).activePrompt;
            }
        }
        // A prompt is dismissed only when getActivity() and the host are both non-null.
        if (cardSelectionPrompt != null) {
            ((CardGameFragment) fragment.getParentFragment()).activePrompt.dismissPrompt();
        }
    }
}
