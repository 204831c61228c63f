package app.prinera.ui;

import android.view.View;

/**
 * A callback for a click on one of the fixed bid buttons.
 */
public final class BidClickListener implements View.OnClickListener {
    public final BidPromptFragment owner;
    public boolean handled;

    public BidClickListener(final BidPromptFragment owner) {
        this.owner = owner;
        this.handled = false;
    }

    /**
     * Passes the bid of the clicked button on; only the first click counts.
     */
    public final void handleClick(final View v) {
        // One listener is shared by every bid button of a view. After the first click on any of
        // them, later clicks are ignored until a new view builds a new listener.
        if (this.handled) {
            return;
        }
        this.handled = true;
        final Integer id = v.getId();
        owner.onBidChosen(id == null ? null : BidPromptFragment.bidValues.get(id));
    }

    @Override public final void onClick(final View v) {
        handleClick(v);
    }
}
