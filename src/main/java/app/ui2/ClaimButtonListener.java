/*
 * Forwards an accept or reject button tap to its ClaimChoiceFragment.
 */
package app.ui2;

import android.view.View;

public final class ClaimButtonListener implements View.OnClickListener {

	public final int action;
	public final ClaimChoiceFragment owner;

	public ClaimButtonListener(ClaimChoiceFragment owner, int action) {
		this.action = action;
		this.owner = owner;
	}

	public final void onClick(View view) {
		switch(this.action) {
			// Action 0 accepts the claim; any other value, such as the 1 the reject button uses,
			// rejects it.
			case 0:
				this.owner.respondToClaim(true);
				break;
			default:
				this.owner.respondToClaim(false);
		}
   }
}
