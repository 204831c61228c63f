/*
 * A table view for a four-seat trick-taking game. It draws a bid and tricks badge for each seat,
 * an info panel with the dealer, the number of cards dealt and trump, and a score panel. The base
 * class calls setGameInfo, setTableState and setTotalScores; each reads the game state, which the
 * first two cast to PlayContext, and writes values into child views found by id. Player names come
 * from the settings store, which is left null in the layout editor preview.
 */
package com.briteren.android.prinera;

import com.google.common.collect.ImmutableMap;

import game.GameState;
import engine.ScoreSummary;
import game.MainPhase;
import game.BidPhase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.briteren.android.cards.layout.BidTakenView;
import com.briteren.android.cards.layout.HandLayout;

import bidding.Bid;

import app.ai.PlayContext;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.prinera.tasks.BaseTableLayout;

import display.TableDisplay;

import app.prinera.ui.SettingsStore;

import bridge.game.Card;
import bridge.game.Seat;
import bridge.game.Suit;

import app.ui2.AppPreferences;

public class PrineRaCardTableLayout extends BaseTableLayout {

    /**
     * Maps each real suit to its trump icon view; a no-trump suit has no entry here.
     */
    public static final ImmutableMap<Suit, Integer> TRUMP_VIEW_IDS = ImmutableMap.of(
            Suit.CLUBS, R.id.table_info_trump_clubs,
            Suit.DIAMONDS, R.id.table_info_trump_diamonds,
            Suit.HEARTS, R.id.table_info_trump_hearts,
            Suit.SPADES, R.id.table_info_trump_spades);

    public SettingsStore appPreferences;

    public PrineRaCardTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor preview the store stays null; otherwise it is the shared settings
        // singleton.
        if (isInEditMode()) {
            appPreferences = null;
        } else {
            appPreferences = SettingsStore.getInstance();
        }
    }

    @Override
    public AppPreferences getAppPreferences() {
        return appPreferences;
    }

    /**
     * A null bids list hides all four badges. Otherwise seat i shows its bid as an integer string,
     * or null if that seat has not bid, and its tricks, or null when tricksTaken is null. Any
     * non-null list needs at least four entries. For example, bids of 3 and null for seats 0 and 1
     * with null tricks show "3" with no tricks on seat 0 and an empty badge on seat 1.
     */
    public final void updateBidTakenViews(List<Bid> bids, List<Integer> tricksTaken) {
        for (int i = 0; i < 4; i++) {
            BidTakenView bidTakenView = (BidTakenView) findViewById(bidViewIds[i]);
            if (bids != null) {
                bidTakenView.setVisibility(View.VISIBLE);
                String bidStr = null;
                Bid bid = bids.get(i);
                if (bid != null) {
                    bidStr = bids.get(i).toIntString();
                }
                String tricksTakenStr = tricksTaken == null ? null : String.valueOf(tricksTaken.get(i));
                bidTakenView.setTricksTaken(tricksTakenStr);
                bidTakenView.setBid(bidStr);
            } else {
                bidTakenView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * A null dealer or card count shows "-". All four suit icons are hidden first, so at most one
     * is shown again below. The title and row are shown only when trumpSuit is non-null.
     */
    public final void updateTrumpInfo(Integer numCards, Card trumpCard, Suit trumpSuit, Integer dealer) {
        if (dealer == null) {
            ((TextView) findViewById(R.id.table_info_dealer)).setText("-");
        } else {
            ((TextView) findViewById(R.id.table_info_dealer)).setText(appPreferences.getPlayerName(Seat.get(dealer)));
        }

        ((TextView) findViewById(R.id.table_info_number_of_cards_dealt)).setText(numCards == null ? "-" : numCards.toString());

        final boolean updateTrump = trumpSuit != null;
        Iterator iterator = TRUMP_VIEW_IDS.values().iterator();
        while (iterator.hasNext()) {
            findViewById((Integer) iterator.next()).setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the space of the title and row in the layout.
        findViewById(R.id.table_info_trump_title).setVisibility(updateTrump ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.table_info_trump_row).setVisibility(updateTrump ? View.VISIBLE : View.INVISIBLE);
        if (updateTrump) {
            Context context = getContext();

            String trumpTitle;
            // Without a trump card the title is the plain trump or no-trump text. With a card, the
            // card's rank text plus the outline symbol chosen by its suit index is passed as the
            // argument to the trump or no-trump format string.
            if (trumpCard == null) {
                int id = trumpSuit.isNotrump() ? R.string.generic_notrump : R.string.generic_trump;
                trumpTitle = context.getString(id);
            } else {
                // the suit symbols are loaded once and cached
                if (TableDisplay.suitOutlineStrings == null) {
                    TableDisplay.suitOutlineStrings = context.getResources()
                            .getStringArray(R.array.suit_to_unicode_outline_string);
                }
                String cardStr = trumpCard.getRank().toPrettyString()
                        + TableDisplay.suitOutlineStrings[trumpCard.getSuitIndex()];
                if (trumpSuit.isNotrump()) {
                    trumpTitle = context.getString(R.string.generic_notrump_with_argument, cardStr);
                } else {
                    trumpTitle = context.getString(R.string.generic_trump_with_argument, cardStr);
                }
            }

            ((TextView) findViewById(R.id.table_info_trump_title)).setText(trumpTitle);
            // For no trump the whole icon row is hidden; otherwise only the matching suit's icon
            // is shown, and the others stay GONE from the loop above.
            if (trumpSuit.isNotrump()) {
                findViewById(R.id.table_info_trump_row).setVisibility(View.INVISIBLE);
            } else {
                findViewById(TRUMP_VIEW_IDS.get(trumpSuit)).setVisibility(View.VISIBLE);
            }
        } else {
            ((TextView) findViewById(R.id.table_info_trump_title)).setText("");
        }
    }

    /**
     * During bidding the badges show the context's current bids list; during play and pass they
     * show the round's bids. Any other phase passes null, which hides the badges.
     */
    public void setBidsTricksTaken(PlayContext playContext) {
        List<Bid> bids = null;
        switch (playContext.phase.main) {
            case bid:
                bids = playContext.bids;
                break;
            case play:
            case pass:
                bids = playContext.roundState.bids;
                break;
            default:
                bids = null;
                break;
        }
        updateBidTakenViews(bids, playContext.tricksTaken);
    }

    @Override
    public void setGameInfo(GameState gameState) {
        PlayContext playContext = (PlayContext) gameState;
        BidPhase phase = playContext.phase;
        // Deal start, start of hand, both end-of-hand phases and end of game reset the info panel
        // to dashes with an empty trump title.
        boolean resetTrumpInfo = phase == BidPhase.dealStart || phase == BidPhase.startHand || phase == BidPhase.endHandAd || phase == BidPhase.endHandEnd || phase == BidPhase.endGame;
        if (resetTrumpInfo) {
            updateTrumpInfo(null, null, null, null);
        } else {
            updateTrumpInfo(playContext.getHandSize(), playContext.trumpCard, playContext.trumpSuit, playContext.dealerIndex);
        }
    }

    @Override
    public void setTableState(GameState gameState) {
        super.setTableState(gameState);
        PlayContext playContext = (PlayContext) gameState;
        BidPhase phase = playContext.phase;

        // Each seat's trump-card layout is cleared on every call, so a trump card left from an
        // earlier state does not stay on screen.
        for (int i = 0; i < 4; i++) {
            HandLayout handLayout = getTrumpCardLayout(i);
            handLayout.reset();
            handLayout.setCards(Collections.emptyList());
        }
        // The trump card is shown at the dealer's seat only during the deal and bid phases.
        boolean canShowTrumpCard = phase.main == MainPhase.deal || phase.main == MainPhase.bid;
        if (playContext.trumpCard != null && canShowTrumpCard) {
            setTrumpCard(playContext.dealerIndex, playContext.trumpCard);
        }

        setBidsTricksTaken(playContext);
    }


    /**
     * A null summary hides all four score rows. Otherwise the rows are named South, West, North
     * and East in that order and show totals entries 2, 3, 0 and 1 in turn, so totals must hold at
     * least four values.
     */
    @Override
    public void setTotalScores(GameState gameState) {
        ScoreSummary scoreSummary = gameState.scoreSummary;
        if (scoreSummary == null) {
            findViewById(R.id.table_score_row_one).setVisibility(View.GONE);
            findViewById(R.id.table_score_row_two).setVisibility(View.GONE);
            findViewById(R.id.table_score_row_three).setVisibility(View.GONE);
            findViewById(R.id.table_score_row_four).setVisibility(View.GONE);
        } else {
            findViewById(R.id.table_score_row_one).setVisibility(View.VISIBLE);
            findViewById(R.id.table_score_row_two).setVisibility(View.VISIBLE);
            findViewById(R.id.table_score_row_three).setVisibility(View.VISIBLE);
            findViewById(R.id.table_score_row_four).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.table_score_row_one_name)).setText(getAppPreferences().getPlayerName(Seat.SOUTH));
            ((TextView) findViewById(R.id.table_score_row_two_name)).setText(getAppPreferences().getPlayerName(Seat.WEST));
            ((TextView) findViewById(R.id.table_score_row_three_name)).setText(getAppPreferences().getPlayerName(Seat.NORTH));
            ((TextView) findViewById(R.id.table_score_row_four_name)).setText(getAppPreferences().getPlayerName(Seat.EAST));
            List<Integer> totals = scoreSummary.totals;
            ((TextView) findViewById(R.id.table_score_row_one_score)).setText(Integer.toString(totals.get(2)));
            ((TextView) findViewById(R.id.table_score_row_two_score)).setText(Integer.toString(totals.get(3)));
            ((TextView) findViewById(R.id.table_score_row_three_score)).setText(Integer.toString(totals.get(0)));
            ((TextView) findViewById(R.id.table_score_row_four_score)).setText(Integer.toString(totals.get(1)));
        }
    }

    /**
     * Changes only the tricks text on each badge and leaves its bid and visibility as they were; a
     * null list clears all four.
     */
    public void setTricksTaken(List<Integer> taken) {
        for (int i = 0; i < 4; i++) {
            String str = taken == null ? null : String.valueOf(taken.get(i));
            ((BidTakenView) findViewById(bidViewIds[i])).setTricksTaken(str);
        }
    }
}
