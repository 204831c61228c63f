package app.prinera.ui;

import android.view.View;

/**
 * A callback which is called when a user presses the minus or plus button
 * to adjust the flexible bid.
 */
public final class StepClickListener implements View.OnClickListener {

    // ==== members =====================================================================

    public final int step;
    public final BidPromptFragment owner;

    // ==== constructors ================================================================

    public StepClickListener(final BidPromptFragment frag, int step) {
        this.step = step;
        this.owner = frag;
    }

    // ==== OnClickListener ================================================================

    @Override public final void onClick(final View v) {
        // Step 0 lowers the bid by one, and any other step raises it. No range check happens here;
        // the minus and plus enabled states set in updateFlexibleBid keep the value between 9 and
        // numCardsInHand.
        switch (step) {
            case 0:
                owner.updateFlexibleBid(owner.getView(), owner.flexibleBid - 1);
                break;
            default:
                owner.updateFlexibleBid(owner.getView(), owner.flexibleBid + 1);
                break;
        }
    }

}
