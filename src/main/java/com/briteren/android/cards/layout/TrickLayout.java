/*
 * Shows the cards of one trick in four card views placed around the table, putting each played
 * card in the view of the seat that played it, relative to the player's own direction. The
 * constructor builds the trick from XML attributes, inflates the four views and sets their aspect
 * ratios. updateCards fills the views through getSeatIndex, marks the seat to play next with an
 * arrow card, and, when game settings exist, asks the AI wrapper for the trick winner so that the
 * other cards can be dimmed according to the highlight preference.
 */
package com.briteren.android.cards.layout;

import app.model.BidModel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import app.ui2.UiRunnable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.briteren.android.prinera.PrineRaApplication;
import com.briteren.android.prinera.R;
import com.briteren.prinera.ai.PrineRaCppAiWrapper;

import app.ai.GameSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui2.AppPreferences;
import app.ui2.HighlightTrickWinnerType;

import app.prinera.tasks.CardDrawables;
import app.prinera.tasks.HighlightStyle;


import bridge.game.Card;
import bridge.game.CardHolder;
import bridge.game.Suit;
import bridge.game.Trick;

public class TrickLayout extends ConstraintLayout {

    public boolean showToPlay = true;
    /**
     * Always a Trick in the shown code; every use casts it.
     */
    public CardHolder trick;
    /**
     * Ordered north, east, south, west by the inflated ids; getSeatIndex returns an index into
     * this list.
     */
    public ArrayList<CardView> cardViews;
    /**
     * The card direction for each of the four views, starting as 0 to 3 and changed only by
     * setPositionDirection.
     */
    public ArrayList<Integer> directions;
    /**
     * Added into the seat mapping, which turns every card's position by that many seats.
     */
    public int seatOffset = 0;

    public TrickLayout(Context context, AttributeSet attrs) {

        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TrickLayout);

        try {
            int leader = a.getInt(R.styleable.TrickLayout_leader, 0);
            Suit trump = Suit.NOTRUMP;
            String cardString = a.getString(R.styleable.TrickLayout_cards);
            List<Card> cards = Card.cardListFromString(cardString != null ? cardString : "");
            showToPlay = a.getBoolean(R.styleable.TrickLayout_showToPlay, true);
            boolean unplayed = a.getBoolean(R.styleable.TrickLayout_unplayed, false);
            trick = new Trick(leader, trump, unplayed);
            for (Card card : cards) {
                ((Trick) trick).addCard(card);
            }
        } finally {
            // In a finally block, so the attributes are given back even if the card string fails
            // to parse.
            a.recycle();
        }

        View.inflate(getContext(), R.layout.trick_layout, this);

        setClipChildren(false);

        cardViews = new ArrayList<>();
        for (Integer id : Arrays.asList(R.id.trick_layout_north_card_view, R.id.trick_layout_east_card_view,
                R.id.trick_layout_south_card_view, R.id.trick_layout_west_card_view)) {
            cardViews.add((CardView) findViewById(id));
        }

        float textRatio = CardDrawables.getInstance().getTextScale();

        for (int i = 0; i < 4; ++i) {
            CardView cv = cardViews.get(i);
            LayoutParams layoutParams = (LayoutParams) cv.getLayoutParams();
            // North and south (even indexes) get a width:height ratio of textRatio:1, and east and
            // west get 1:textRatio. For textRatio 0.7 that gives "0.7:1" and "1:0.7", so the side
            // cards lie rotated.
            String ratio = (i % 2 == 0) ? textRatio + ":1" : "1:" + textRatio;
            layoutParams.dimensionRatio = ratio;
        }

        directions = new ArrayList<>();
        for (int i = 0; i < 4; ++i)
            directions.add(i);

        updateCards(false);
    }

    public final void setPositionDirection(int position, int direction) {
        directions.set(position, direction);
        // Only this one view gets the new direction; the other views keep theirs until updateCards
        // runs.
        cardViews.get(position).setDirection(direction);
    }

    private List<Card> getCards() {
        // A fresh copy on each call, so updateCards reads the trick again each time it calls this.
        return new ArrayList<>(((Trick) trick).cards);
    }

    private int getLeader() {
        return  ((Trick) trick).leader;
    }


    public void setShowToPlay(boolean show) {
        if (showToPlay != show) {
            showToPlay = show;
            updateCards(false);
        }
    }

    // Maps the index of a played card to the position of its card view, relative to the local player
    public final int getSeatIndex(int index) {
        int owner;
        if (isInEditMode()) {
            owner = 0;
        } else {
            owner = PrineRaApplication.appPreferences.getPlayAsDirection();
        }
        // The +4 and +8 keep the sum non-negative before the modulo. Example: leader 1, offset 0,
        // owner 0, index 0 gives (1+2+4)%4 = 3, the west view; reversed with leader 0, owner 3 and
        // index 3 gives (0-3+2-3+8)%4 = 0, the north view.
        if (((Trick) trick).reversed) {
            return (getLeader() + seatOffset - owner + 2 - index + 8) % 4;
        } else {
            return (getLeader() + seatOffset - owner + 2 + index + 4) % 4;
        }
    }

    /**
     * Shows all four card views undimmed again.
     */
    public final void clearHighlight() {
        for (CardView cv : cardViews) {
            cv.setState(HighlightStyle.NORMAL);
        }
    }

    /**
     * For each of the four trick positions, a played card is shown in its seat's view and brought
     * to the front so that later cards overlap earlier ones; positions not yet played get a
     * transparent card in NORMAL state.
     */
    public final void updateCards(boolean animate) {
        for (int i = 0; i < 4; ++i) {
            int seatIndex = getSeatIndex(i);
            CardView cv = cardViews.get(seatIndex);
            if (getCards().size() > i) {
                Card card = getCards().get(i);
                cv.setCardDirection(directions.get(seatIndex), card);
                cv.bringToFront();
            } else {
                cv.setState(HighlightStyle.NORMAL);
                cv.setCard(Card.transparent);
            }
        }
        // The arrow goes to the view of the next seat to play, and only while the trick is not
        // full.
        if (showToPlay && getCards().size() < Trick.MAX_CARDS) {
            int seatIndex = getSeatIndex(getCards().size());
            cardViews.get(seatIndex).setCardDirection(directions.get(seatIndex), Card.arrow);
        }

        AppPreferences prefs = PrineRaApplication.appPreferences;
        BidModel model = prefs.gameSettings;
        // Winner highlighting happens only when game settings are present; otherwise the card
        // states stay as set above.
        if (null != model) {
            PrineRaCppAiWrapper ai = new PrineRaCppAiWrapper();
            ai.setBidModel((GameSettings) model);
            UiRunnable clearHighlight = new UiRunnable(19, this);
            HighlightTrickWinnerType highlightHowMuch = prefs.getHighlightTrickWinner();
            switch (highlightHowMuch) {
                case DISABLED:
                    clearHighlight.run();
                    break;
                case AS_CARDS_ARE_PLAYED:
                case ONLY_WHEN_TRICK_IS_FULLY_PLAYED:
                    // The two cases share code: when only full tricks are highlighted and the
                    // trick is incomplete, the highlight is cleared and the case ends.
                    if (highlightHowMuch == HighlightTrickWinnerType.ONLY_WHEN_TRICK_IS_FULLY_PLAYED
                            && ((Trick) trick).getCardCount() != Trick.MAX_CARDS) {
                        clearHighlight.run();
                        break;
                    }
                    // Ask the AI which seat is winning the trick so far
                    String position = "cw|" + trick.toString();
                    Integer winningIndex = new Trick(ai.query(position)).getWinner();
                    if (winningIndex != null) {
                        for (int p = 0; p < 4 && p < getCards().size(); ++p) {
                            int seatIndex = getSeatIndex(p);
                            CardView cv = cardViews.get(seatIndex);
                            // Turns the card position p into an absolute seat so it can be
                            // compared with the winner; for example, leader 2 in a reversed trick
                            // gives seat 1 for p = 1.
                            int index = ((Trick) trick).reversed ?
                                    (getLeader() - p + 4) % 4 : (getLeader() + p) % 4;
                            if (animate) {
                                cv.setState(
                                        index == winningIndex ? HighlightStyle.NORMAL_ANIMATE : HighlightStyle.DIM_ANIMATE);
                            } else {
                                cv.setState(index == winningIndex ? HighlightStyle.NORMAL : HighlightStyle.DIM);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
