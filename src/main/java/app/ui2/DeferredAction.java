/*
 * Callback whose perform() runs one of two actions chosen by index, on a fragment stored as owner.
 * Index 0 closes a ClaimResultFragment and tells its parent game fragment to continue. Any other
 * index turns the owner's flexibleBid into a Bid and passes it to onBidChosen.
 */
package app.ui2;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import bidding.Bid;
import app.prinera.ui.BidPromptFragment;
import app.prinera.tasks.CardGameFragment;
import app.prinera.tasks.Callback;

public final class DeferredAction extends Callback {

	/**
	 * Zero means the claim-result action; every other value means the bid action.
	 */
	public final int index;
	public final Fragment owner;

	public DeferredAction(int index, Fragment owner) {
		this.index = index;
		this.owner = owner;
	}

	@Override
	public final void perform() {
		switch(this.index) {
			case 0:
				// The owner must be a ClaimResultFragment here, or the cast throws
				// ClassCastException.
				ClaimResultFragment fragment = (ClaimResultFragment) this.owner;
				FragmentManager manager = fragment.getParentFragmentManager();
				FragmentTransaction transaction = manager.beginTransaction();
				// The transaction always runs. onContinue is called only when both getActivity() and the
				// parent fragment are present.
				transaction.remove(fragment);
				transaction.commitAllowingStateLoss();
				if (fragment.getActivity() != null) {
					Fragment target = fragment.getParentFragment();
					if (target != null) {
						((CardGameFragment) target).onContinue();
					}
				}
				break;
			default:
				// The owner must be a BidPromptFragment; its integer flexibleBid is converted by
				// Bid.fromInt before it is delivered.
				BidPromptFragment bidPromptFragment = (BidPromptFragment) this.owner;
				bidPromptFragment.onBidChosen(Bid.fromInt(bidPromptFragment.flexibleBid));
		}
	}
}
