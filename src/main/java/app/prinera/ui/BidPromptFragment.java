package app.prinera.ui;

import com.google.common.collect.ImmutableMap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.prinera.tasks.CardGameFragment;
import app.ui2.DeferredAction;
import app.ui2.RequestPolicy;

import bidding.Bid;

import bridge.game.Seat;

import com.briteren.android.prinera.R;
import com.briteren.cards.game.move.BidMove;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A dialog which is displayed to the user when the user has to
 * make a bid. It presents buttons for each possible bid, and
 * the bids made so far.
 */
public class BidPromptFragment extends Fragment {

    /**
     * The ID values of each player's label field on the bid prompt dialog.
     */
    public static final int[] bidPromptIds = {
            R.id.bid_prompt_north,
            R.id.bid_prompt_east,
            R.id.bid_prompt_south,
            R.id.bid_prompt_west
    };

    /**
     * The ID values of each player's bid field on the bid prompt dialog.
     */
    public static final int[] bidSlotIds = {
            R.id.bid0,
            R.id.bid1,
            R.id.bid2,
            R.id.bid3
    };

    /**
     * Argument key: the dealer index.
     */
    public static final String ARG_DEALER_INDEX = "ARG_DEALER_INDEX";

    /**
     * Argument key: the bids so far in this round.
     */
    public static final String ARG_BIDS = "ARG_BIDS";

    /**
     * Argument key: the list of legal bid choices.
     */
    public static final String ARG_LEGAL_BIDS = "ARG_LEGAL_BIDS";

    /**
     * Argument key: the number of cards in hand.
     */
    public static final String ARG_NUM_CARDS_IN_HAND = "ARG_NUM_CARDS_IN_HAND";

    /**
     * The button IDs associated with bids are not that mnemonic, so this
     * map provides translation from ID values to a mnemonic Bid
     * value of type ZERO, ONE, TWO, etc.
     */
    public static final ImmutableMap<Integer, Bid> bidValues;

    static {
        final ImmutableMap.Builder<Integer, Bid> builder = ImmutableMap.builder();
        builder.put(R.id.bid_dialog_bid_zero, Bid.ZERO);
        builder.put(R.id.bid_dialog_bid_one, Bid.ONE);
        builder.put(R.id.bid_dialog_bid_two, Bid.TWO);
        builder.put(R.id.bid_dialog_bid_three, Bid.THREE);
        builder.put(R.id.bid_dialog_bid_four, Bid.FOUR);
        builder.put(R.id.bid_dialog_bid_five, Bid.FIVE);
        builder.put(R.id.bid_dialog_bid_six, Bid.SIX);
        builder.put(R.id.bid_dialog_bid_seven, Bid.SEVEN);
        builder.put(R.id.bid_dialog_bid_eight, Bid.EIGHT);
        // flex value
        builder.put(R.id.bid_dialog_bid_eight_flex, Bid.EIGHT);
        builder.put(R.id.bid_dialog_bid_nine, Bid.NINE);
        builder.put(R.id.bid_dialog_bid_ten, Bid.TEN);
        builder.put(R.id.bid_dialog_bid_eleven, Bid.ELEVEN);
        bidValues = builder.build();
    }

    // ==== members ======================================================================

    /**
     * The dealer index, from the fragment arguments.
     */
    public int dealerIndex;

    /**
     * The bid currently shown by the flexible bid control.
     *
     * Initial value: 0
     */
    public int flexibleBid = 0;

    /**
     * An array of prior bids in the current round.
     */
    public ArrayList bids;

    /**
     * Legal bids, from the fragment arguments.
     */
    public ArrayList legalBids;

    /**
     * Number of cards in hand, from the fragment arguments.
     */
    public int numCardsInHand;

    // ==== constructors ================================================================

    // No explicit constructor; this is the default null constructor provided by Java.

    // ==== Fragment =====================================================================

    /**
     * Reads the dealer, the legal bids, the bids so far and the hand size
     * from the fragment arguments.
     */
    @Override public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.os.Bundle args = getArguments();
        this.dealerIndex = args.getInt(ARG_DEALER_INDEX);
        List legalBidParcels = args.getParcelableArrayList(ARG_LEGAL_BIDS);
        ArrayList legalBids = new ArrayList<>();
        // Both ARG_LEGAL_BIDS and ARG_BIDS must be present in the arguments; iterating a missing
        // list throws NullPointerException.
        for (BidParcel parcel : (List<BidParcel>) legalBidParcels) {
            legalBids.add(parcel.bid);
        }
        this.legalBids = legalBids;
        List bidParcels = args.getParcelableArrayList(ARG_BIDS);
        ArrayList bids = new ArrayList<>();
        for (BidParcel parcel : (List<BidParcel>) bidParcels) {
            bids.add(parcel.bid);
        }
        this.bids = bids;
        this.numCardsInHand = args.getInt(ARG_NUM_CARDS_IN_HAND);
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     * This will be called between onCreate(Bundle) and onViewCreated(View, Bundle).
     *
     * If you return a View from here, you will later be called in onDestroyView() when the view is being released.
     */
    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.bid_prompt, container, false);
        // One listener serves all bid buttons, so only the first bid clicked in this view is
        // passed on.
        BidClickListener clickListener = new BidClickListener(this);
        Iterator<Map.Entry<Integer, Bid>> iter = bidValues.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, Bid> kv = iter.next();
            int id = kv.getKey();
            Bid bid = kv.getValue();
            // Every id in bidValues must exist in the bid_prompt layout, or findViewById returns
            // null and the next call throws.
            android.view.View row = view.findViewById(id);
            row.setOnClickListener(clickListener);
            // the button is only enabled if it is in the list of legal bid moves.
            row.setEnabled(legalBids.contains(bid));
            // Buttons for bids above the hand size are removed; with 7 cards, EIGHT and higher are
            // hidden. Both eight buttons follow the same rules, since both map to EIGHT.
            row.setVisibility(bid.toInt() <= numCardsInHand ? View.VISIBLE : View.GONE);
        }
        // With 12 or more cards, row four replaces row three and the flexible control starts at 9.
        // With 11 cards, row three stays and row four is hidden.
        boolean threeRows = numCardsInHand >= 12;
        final int threeRowVisibility = threeRows ? View.GONE : View.VISIBLE;
        view.findViewById(R.id.bid_row_three).setVisibility(threeRowVisibility);
        final int fourRowVisibility = threeRows ? View.VISIBLE : View.GONE;
        view.findViewById(R.id.bid_row_four).setVisibility(fourRowVisibility);
        if (threeRows) {
            // if no bid of 8 or more is on the legal bids list, then
            // the fourth row is hidden.
            boolean containsBidAbove_8 = false;
            for (Bid b : (Iterable<Bid>) this.legalBids) {
                // This compares the enum position, not toInt().
                if (b.ordinal() >= 8) {
                    containsBidAbove_8 = true;
                    break;
                }
            }
            if (!containsBidAbove_8) {
                view.findViewById(R.id.bid_row_four).setVisibility(View.GONE);
            }
            // This must run after numCardsInHand and legalBids are set, because the plus and
            // bid-button states depend on them.
            updateFlexibleBid(view, 9);
        }
        view.findViewById(R.id.bid_dialog_flexible_bid).setOnClickListener(new DeferredAction(2, this));
        view.findViewById(R.id.bid_dialog_flexible_minus).setOnClickListener(new StepClickListener(this, 0));
        view.findViewById(R.id.bid_dialog_flexible_plus).setOnClickListener(new StepClickListener(this, 1));
        // All four slots are cleared first, so seats that have not bid yet show nothing.
        for (int i = 0; i < 4; i++) {
            int id = bidSlotIds[i];
            TextView label = (TextView) view.findViewById(id);
            label.setText("");
        }

        for (int i = 0; i < 4; i++) {
            int id = bidPromptIds[i];
            android.content.Context context = view.getContext();

            String playerName = SettingsStore.getInstance().getPlayerName(Seat.get(i));
            // The dealer's name is wrapped in the bid_prompt_name_dealer format string.
            if (dealerIndex == i) {
                playerName = context.getString(R.string.bid_prompt_name_dealer, playerName);
            }
            TextView label = (TextView) view.findViewById(id);
            label.setText(playerName);
        }
        int numBids = Bid.getNumCompleteBids(bids);
        // Adding 4 keeps the left operand non-negative, since Java's % keeps the sign. Dealer 0
        // gives (4+0+1-3)%4 = 2, where (0+1-3)%4 would be -2; dealer 1 gives 3.
        final int firstBidderIndex = (4 + dealerIndex + 1 - 3) % 4;
        for (int i = 0; i < numBids; i++) {
            // Bids are read by seat, starting with the seat after the dealer, but shown in slots
            // starting at firstBidderIndex. With dealer 1 and i = 0, seat 2's bid goes to slot 3.
            int whoBids = (i + dealerIndex + 1) % 4;
            int slotIndex = (i + firstBidderIndex) % 4;
            TextView text = (TextView) view.findViewById(bidSlotIds[slotIndex]);
            Bid bid = (Bid) bids.get(whoBids);
            view.getContext();
            text.setText(String.valueOf(bid.toInt()));
        }
        // ...finally, put a question mark in for the details of the current bet.
        int slotId = bidSlotIds[(firstBidderIndex + numBids) % 4];
        // The slot after the last shown bid gets the question mark. With dealer 1 and two bids,
        // that is slot (3+2)%4 = 1.
        TextView text = (TextView) view.findViewById(slotId);
        text.setText("?");
        return view;
    }

    // ==== event handlers ===============================================================

    /**
     * Called when the user clicks a bid.
     */
    public final void onBidChosen(final Bid bid) {
        this.getView().setVisibility(View.GONE);
        if (this.getActivity() != null) {
            Fragment parentFragment = this.getParentFragment();
            if (parentFragment != null) {
                // The parent must be a CardGameFragment, or this cast throws.
                CardGameFragment cardGameFragment = (CardGameFragment) parentFragment;
                boolean holdBidBack;
                RequestPolicy policy = cardGameFragment.getSettings().getBiddingHintsType();
                // A bid can only be held back under WHEN_DIFFERENT; any other policy makes the
                // move at once.
                if (!policy.equals(RequestPolicy.WHEN_DIFFERENT)) {
                    holdBidBack = false;
                } else {
                    BidMove suggestedMove = (BidMove) cardGameFragment.getSuggestedMove();
                    // a differing bid is only pointed out once
                    holdBidBack = !suggestedMove.bid.equals(bid) && !cardGameFragment.differenceShown;
                }
                // A held-back bid is not made. Instead the suggestion is shown and differenceShown
                // is set, so the next call makes the move even if the bid still differs.
                if (holdBidBack) {
                    cardGameFragment.prepareSuggestion();
                    cardGameFragment.showSuggestion();
                    cardGameFragment.differenceShown = true;
                    cardGameFragment.showBidFragment();
                } else {
                    int actorSeat = cardGameFragment.getPlayerIndex();
                    cardGameFragment.makeMove(new BidMove(actorSeat, cardGameFragment.gameState.phase, bid));
                    // Clearing differenceShown after the move lets the next differing bid be
                    // pointed out again.
                    cardGameFragment.pendingSuggestion = null;
                    cardGameFragment.differenceShown = false;
                }
            }
        }
    }

    public final void updateFlexibleBid(final View inflatedView, int nextBid) {
        this.flexibleBid = nextBid;
        final TextView bidLabel = (TextView) inflatedView.findViewById(R.id.bid_dialog_flexible_bid);
        String valueString = Integer.toString(this.flexibleBid);
        bidLabel.setText(valueString);
        // Minus stays enabled only while the value stays at or above 9, and plus only while it
        // stays at or below numCardsInHand. With 13 cards, at 9 only plus is enabled and at 13
        // only minus.
        final boolean enableMinus = this.flexibleBid - 1 >= 9;
        boolean enablePlus = this.flexibleBid + 1 <= this.numCardsInHand;
        Bid bid = Bid.fromInt(this.flexibleBid);
        boolean enableBidButton = legalBids.contains(bid);
        View minusText = inflatedView.findViewById(R.id.bid_dialog_flexible_minus);
        minusText.setEnabled(enableMinus);
        final View plusText = inflatedView.findViewById(R.id.bid_dialog_flexible_plus);
        plusText.setEnabled(enablePlus);
        View bidView = inflatedView.findViewById(R.id.bid_dialog_flexible_bid);
        // only enable the button if it will lead to a legal bid
        bidView.setEnabled(enableBidButton);
    }

}
