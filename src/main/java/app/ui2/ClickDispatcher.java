package app.ui2;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.briteren.android.cards.layout.CardView;
import com.briteren.android.cards.layout.HandLayout;

/**
 * Click listeners picked by kind. 7 is a tap on a card of a HandLayout (target); 4, 5 and 6 close
 * the prompt fragment they belong to (the last-trick prompt, the passed-cards prompt, the play
 * log); 11 is a tap on a bid view of the game fragment.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 7: {
                // Toggles the card. A hand that takes one card moves the selection to it and
                // reports only a chosen card; a hand that holds its most already takes no more.
                HandLayout hand = (HandLayout) target;
                CardView cardView = (CardView) view;
                boolean select = !cardView.isSelected;
                if (select) {
                    int selected = hand.getSelectedCards().count;
                    if (hand.maxSelectedCards <= 1) {
                        hand.setSelectedCards(java.util.Collections.emptyList());
                    } else if (selected >= hand.maxSelectedCards) {
                        return;
                    }
                }
                cardView.setCardSelected(select);
                hand.requestLayout();
                bridge.game.CardSelection selection = hand.getSelectedCards();
                if (hand.selectionListener != null && (selection.count > 0 || hand.maxSelectedCards > 1)) {
                    hand.selectionListener.onSelect(selection);
                }
                break;
            }
            case 4:
            case 5:
            case 6: {
                Fragment fragment = (Fragment) target;
                fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                break;
            }
            case 11:
                // A tap on a seat's bid view shows the tricks of the hand so far.
                ((app.prinera.tasks.CardGameFragment) target).showLastTricks();
                break;
            default:
                break;
        }
    }
}
