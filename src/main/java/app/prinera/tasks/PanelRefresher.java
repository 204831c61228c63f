package app.prinera.tasks;

public final class PanelRefresher extends Callback
{
    public final SelectCardsPromptFragment fragment;

    public PanelRefresher(SelectCardsPromptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void refresh() {
        // When buttonTextRes is -1, nothing is looked up or dismissed.
        if (fragment.buttonTextRes == -1) {
            return;
        }
        CardSelectionPrompt cardSelectionPrompt = null;
        if (fragment.o() != null) {
            final SelectCardsPromptFragment selectCardsPromptFragment = fragment;
            final androidx.fragment.app.s_2 host = selectCardsPromptFragment.O;
            if (host != null) {
                // The casts need the host to be a CardGameFragment, or a ClassCastException
                // follows.
                cardSelectionPrompt = ((CardGameFragment) (FragmentHost) host).cardSelectionPrompt;
            }
        }
        // A prompt is dismissed only when o() and the host are both non-null.
        if (cardSelectionPrompt != null) {
            ((CardGameFragment) (FragmentHost) fragment.O).cardSelectionPrompt.dismissPrompt();
        }
    }
}
