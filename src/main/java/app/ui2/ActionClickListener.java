/*
 * Handles taps for three unrelated buttons, with kind choosing the behaviour in onClick. Kind 0
 * logs a "more_games" analytics event and opens a URL. Kind 1 records a rating, opens the app
 * store and dismisses the dialog. Any other kind submits a single tapped card to the game
 * controller. The three Object fields hold whatever each kind needs and are cast back in onClick,
 * so every constructor call must pass objects of the types its kind casts to.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.briteren.android.cards.layout.HandLayout;
import app.prinera.tasks.Analytics;
import app.prinera.tasks.BaseTableLayout;
import app.prinera.tasks.GameController;
import androidx.appcompat.app.AlertDialog;
import bridge.game.CardSelection;

public final class ActionClickListener implements View.OnClickListener {

	/**
	 * Picks the onClick branch: 0, 1, or anything else for the card-tap branch.
	 */
	public final int kind;
	public final Object first;
	public final Object second;
	public final Object third;

	/**
	 * Builds the rate-us listener with kind fixed at 1, storing the arguments in order.
	 */
	public ActionClickListener(androidx.fragment.app.FragmentActivity host, SharedPreferences.Editor editor, AlertDialog sheet) {
		this.kind = 1;
		this.first = host;
		this.second = editor;
		this.third = sheet;
	}

	/**
	 * Stores its arguments rotated: the first goes to second, the second to third, the third to
	 * first. For kind 0 a caller passes (content, url, context, 0), which matches the casts in
	 * case 0.
	 */
	public ActionClickListener(Object first, Object second, Object third, int kind) {
		this.kind = kind;
		this.second = first;
		this.third = second;
		this.first = third;
	}

	public final void onClick(View view) {
		switch(this.kind) {
			case 0:
				String content = (String)this.second;
				String url = (String)this.third;
				Context context = (Context)this.first;
				Analytics analytics = Analytics.getInstance();
				Bundle bundle = new Bundle();
				bundle.putString("content", content);
				analytics.logEvent(bundle, "more_games");
				// The analytics event is logged before the activity starts, so it is recorded even
				// if the activity launch throws.
				context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
				break;
			case 1:
				Context activity = (Context)this.first;
				SharedPreferences.Editor editor = (SharedPreferences.Editor)this.second;
				Dialog dialog = (Dialog)this.third;
				RatingTracker.recordEvent("Rate");
				RatingTracker.saveRated(editor);
				RateUsHelper.openAppStore(activity);
				dialog.dismiss();
				break;
			default:
				// With the 4-argument constructor this expects the table layout, then the hand
				// layout, then the game controller as its three arguments.
				BaseTableLayout baseTableLayout = (BaseTableLayout)this.second;
				HandLayout handLayout = (HandLayout)this.third;
				GameController gameController = (GameController)this.first;
				CardSelection selectedCards = handLayout.getSelectedCards();
				// A tap does nothing unless the input mode is TAP_TRICK and exactly one card is
				// selected; with zero or two selected cards it is ignored.
				if (baseTableLayout.getAppPreferences().getSelectCardMethod() == PlayInputMode.TAP_TRICK && selectedCards.count == 1) {
					// Clearing the trick area's listener stops a second tap from firing this
					// branch again before the selected card reaches the controller.
					baseTableLayout.trickLayout.setOnClickListener(null);
					handLayout.resetCardStates(true);
					gameController.onSelect(selectedCards);
				}
		}

	}
}
