package app.ui2;

import androidx.fragment.app.a_2;
import androidx.fragment.app.n0_2;
import androidx.fragment.app.s_2;

import app.bid.Bid;
import app.prinera.ui.BidPromptFragment;
import app.prinera.tasks.CardGameFragment;
import app.prinera.tasks.Callback;

/**
 * index picks the branch: 0 expects a ClaimResultFragment, 1 a ClaimHostFragment, and anything
 * else a BidPromptFragment. owner must be that type, or the cast fails.
 */
public final class DeferredAction extends Callback {

	public final int index;
	public final s_2 owner;

	public DeferredAction(int index, s_2 owner) {
		this.index = index;
		this.owner = owner;
	}

	@Override
	public final void perform() {
		switch(this.index) {
			case 0:
				ClaimResultFragment fragment = (ClaimResultFragment) this.owner;
				int resultCode = ClaimResultFragment.DEFAULT_CODE;
				n0_2 manager = fragment.L;
				a_2 transaction = new a_2(manager);
				// The transaction always runs. onContinue is called only when both o() and O are
				// present.
				transaction.i(fragment);
				transaction.d(true);
				if (fragment.o() != null) {
					s_2 target = fragment.O;
					if (target != null) {
						HostCallback host = (HostCallback) target;
						((CardGameFragment) host).onContinue();
					}
				}
				break;
			case 1:
				ClaimHostFragment claimHostFragment = (ClaimHostFragment) this.owner;
				int hostCode = ClaimHostFragment.DEFAULT_CODE;
				n0_2 manager1 = claimHostFragment.L;
				a_2 transaction1 = new a_2(manager1);
				transaction1.i(claimHostFragment);
				transaction1.d(true);
				if (claimHostFragment.o() != null && claimHostFragment.O != null) {
					claimHostFragment.host.target.onContinue();
				}
				break;
			default:
				BidPromptFragment bidPromptFragment = (BidPromptFragment) this.owner;
				// Submits the bid decoded from flexibleBid by Bid.fromInt.
				bidPromptFragment.onBidChosen(Bid.fromInt(bidPromptFragment.flexibleBid));
		}
	}
}
