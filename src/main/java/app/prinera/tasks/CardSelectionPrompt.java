/*
 * Runs a card-selection prompt on a hand. showPrompt limits which cards can be picked and how
 * many, then shows a SelectCardsPromptFragment in the between-hands container. updatePromptState
 * shows either an info line or the continue button, depending on whether the selected count lies
 * within minCards to maxCards. dismissPrompt removes the fragment and passes the selection to
 * listener. showPrompt must run before the other two, because both look the fragment up by its
 * tag.
 */
package app.prinera.tasks;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.callbacks.CallbackDispatcher;

import bridge.game.CardSelection;

import com.briteren.android.cards.layout.HandLayout;
import com.briteren.android.prinera.R;

import java.util.List;

public final class CardSelectionPrompt {
    public final androidx.fragment.app.FragmentManager fragmentManager;
    /**
     * Fixed to the between-hands container rather than taken from the constructor.
     */
    public final int containerId;
    public final HandLayout handLayout;
    public final List selectableCards;
    public final int lineOneRes;
    public final int lineTwoRes;
    public final int buttonRes;
    public final int minCards;
    public final int maxCards;
    public final CardSelection initialSelection;
    public final GameController listener;
    public boolean shown = false;

    /**
     * buttonTextId is the continue button's label, and -1 keeps the button hidden. minCards and
     * maxCards bound the selection inclusively.
     */
    public CardSelectionPrompt(androidx.fragment.app.FragmentManager fragmentManager,
                        HandLayout handLayout,
                        List selectableCards,
                        int lineOneRes,
                        int lineTwoRes,
                        int buttonTextId,
                        int minCards,
                        int maxCards,
                        CardSelection initialSelection,
                        DeferredCallback listener) {
        super();
        this.fragmentManager = fragmentManager;
        this.containerId = R.id.between_hands_fragment_container;
        this.handLayout = handLayout;
        this.selectableCards = selectableCards;
        this.lineOneRes = lineOneRes;
        this.lineTwoRes = lineTwoRes;
        this.buttonRes = buttonTextId;
        this.minCards = minCards;
        this.maxCards = maxCards;
        this.initialSelection = initialSelection;
        this.listener = listener;
    }

    public final int getInfoTextRes() {
        // A fixed count from 1 to 10 gets its own message; for example, minCards = maxCards = 3
        // gives the three-card text. A range, or any other count, gets the general text.
        if (minCards != maxCards) {
            return R.string.pass_dialog_info_select_cards;
        } else {
            if (minCards == 1) {
                return R.string.pass_dialog_info_select_one_card;
            } else if (minCards == 2) {
                return R.string.pass_dialog_info_select_two_cards;
            } else if (minCards == 3) {
                return R.string.pass_dialog_info_select_three_cards;
            } else if (minCards == 4) {
                return R.string.pass_dialog_info_select_four_cards;
            } else if (minCards == 5) {
                return R.string.pass_dialog_info_select_five_cards;
            } else if (minCards == 6) {
                return R.string.pass_dialog_info_select_six_cards;
            } else if (minCards == 7) {
                return R.string.pass_dialog_info_select_seven_cards;
            } else if (minCards == 8) {
                return R.string.pass_dialog_info_select_eight_cards;
            } else if (minCards == 9) {
                return R.string.pass_dialog_info_select_nine_cards;
            } else if (minCards == 10) {
                return R.string.pass_dialog_info_select_ten_cards;
            }
            return R.string.pass_dialog_info_select_cards;
        }
    }

    public final void updatePromptState() {
        // Needs the fragment added by showPrompt. The button is enabled exactly when minCards <=
        // count <= maxCards. Example with both set to 3: two selected cards show the info line and
        // hide the button, while three hide the info line and show the button. The chosen ids are
        // also written to the fragment's fields, so its saved state matches what is shown.
        final SelectCardsPromptFragment fragment =
                (SelectCardsPromptFragment)
                        fragmentManager.findFragmentByTag("SelectCardsPromptFragment");

        boolean buttonEnabled = false;
        int count = handLayout.getSelectedCards().count;
        if (count > maxCards || count < minCards) {
            buttonEnabled = false;
        } else {
            buttonEnabled = true;
        }
        if (!buttonEnabled) {
            int infoRes = getInfoTextRes();
            fragment.infoTextRes = infoRes;
            TextView infoView = fragment.infoView;
            if (infoRes != -1) {
                infoView.setVisibility(View.VISIBLE);
                infoView.setText(infoRes);
            } else {
                infoView.setVisibility(View.INVISIBLE);
            }
            fragment.buttonTextRes = -1;
            fragment.continueButton.setVisibility(View.INVISIBLE);

        } else {
            fragment.infoTextRes = -1;
            fragment.infoView.setVisibility(View.INVISIBLE);

            int buttonRes = this.buttonRes;
            fragment.buttonTextRes = buttonRes;
            TextView butTextView = fragment.continueButton;

            if (buttonRes != -1) {
                butTextView.setVisibility(View.VISIBLE);
                butTextView.setText(buttonRes);
            } else {
                butTextView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public final void showPrompt() {
        // From here the hand reports selection changes through this dispatcher, holds at most
        // maxCards selected cards, and dims the cards outside selectableCards.
        handLayout.selectionListener = new CallbackDispatcher(14, this);
        handLayout.maxSelectedCards = maxCards;
        handLayout.playableCards = selectableCards;
        handLayout.updateDimmedCards();

        int info = getInfoTextRes();

        final SelectCardsPromptFragment fragment = new SelectCardsPromptFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ARG_LINE1", lineOneRes);
        bundle.putInt("ARG_LINE2", lineTwoRes);
        bundle.putInt("ARG_INFO", info);

        // the prompt itself will set the button label later
        bundle.putInt("ARG_BUTTON", -1);
        fragment.setArguments(bundle);
        androidx.fragment.app.FragmentManager fm = this.fragmentManager;
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(containerId, fragment, "SelectCardsPromptFragment");
        transaction.commitAllowingStateLoss();
        // Runs the replace immediately, so updatePromptState can find the fragment by its tag
        // straight away.
        fm.executePendingTransactions();
        updatePromptState();
    }

    public final void dismissPrompt() {
        // Does nothing while the count is outside minCards to maxCards, so the prompt stays up.
        int count = handLayout.getSelectedCards().count;
        if (count < minCards || count > maxCards) {
            return;
        }

        final SelectCardsPromptFragment lastFragment =
                (SelectCardsPromptFragment)
                        fragmentManager.findFragmentByTag("SelectCardsPromptFragment");
        // The removal goes through the fragment's own parent manager and is committed with state
        // loss allowed.
        androidx.fragment.app.FragmentManager manager = lastFragment.getParentFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        transaction.remove(lastFragment);
        transaction.commitAllowingStateLoss();

        // The selection is taken before the hand's card states are reset, and only then handed to
        // the listener.
        final CardSelection selectedCards = handLayout.getSelectedCards();
        handLayout.resetCardStates(true);

        listener.onSelect(selectedCards);
    }

}
