package app.prinera.ui;

import com.google.common.collect.ImmutableList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ai.RoundRecord;

import bidding.Bid;

import bridge.game.Seat;

import com.briteren.android.prinera.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A dialog which is displayed to the user after the end of a hand,
 * showing each player's bid, tricks taken and points.
 */
public class HandScorePromptFragment extends Fragment {

    /**
     * The ID values of each player's bid field on the hand score prompt dialog.
     */
    public final ImmutableList<Integer> bidViews =
            ImmutableList.of(
                    R.id.hand_score_prompt_north_bid,
                    R.id.hand_score_prompt_east_bid,
                    R.id.hand_score_prompt_south_bid,
                    R.id.hand_score_prompt_west_bid
            );

    /**
     * The ID values of each player's tricks-taken field on the hand score prompt dialog.
     */
    public final ImmutableList<Integer> tricksViews =
            ImmutableList.of(
                    R.id.hand_score_prompt_north_tricks,
                    R.id.hand_score_prompt_east_tricks,
                    R.id.hand_score_prompt_south_tricks,
                    R.id.hand_score_prompt_west_tricks
            );

    /**
     * The ID values of each player's points-scored field on the hand score prompt dialog.
     */
    public final ImmutableList<Integer> pointsViews =
            ImmutableList.of(
                    R.id.hand_score_prompt_north_points,
                    R.id.hand_score_prompt_east_points,
                    R.id.hand_score_prompt_south_points,
                    R.id.hand_score_prompt_west_points
            );

    /**
     * Logger for this class.
     */
    public static final Logger LOG = LoggerFactory.getLogger(HandScorePromptFragment.class);

    /**
     * Argument key under which the StateParcel holding the round score is passed.
     */
    public static final String ARG_ROUND_SCORE_KEY = "ARG_ROUND_SCORE";

    /**
     * The score of the round shown.
     */
    public RoundRecord roundScore;

    /**
     * Called to have the fragment instantiate its user interface view.
     * This will be called between onCreate(Bundle) and onViewCreated(View, Bundle).
     *
     * If you return a View from here, you will later be called in onDestroyView() when the view is being released.
     */
    @Override public final android.view.View onCreateView(final android.view.LayoutInflater inflater, final android.view.ViewGroup container, final android.os.Bundle savedInstanceState) {
        LOG.info("onCreateView");
        // read the round score from the arguments
        final StateParcel roundScoreParcel = (StateParcel) getArguments().getParcelable(ARG_ROUND_SCORE_KEY);
        // The arguments must hold a StateParcel under this key; without it the parcel is null and
        // this line throws.
        this.roundScore = roundScoreParcel.state;
        android.view.View view =
                inflater.inflate(R.layout.hand_score_prompt, container, false);
        // Names are set per Seat constant, while the loops below go by index.
        SettingsStore prefs = SettingsStore.getInstance();
        // user names
        ((TextView) view.findViewById(R.id.hand_score_prompt_south_name))
                .setText(prefs.getPlayerName(Seat.SOUTH));
        ((TextView) view.findViewById(R.id.hand_score_prompt_west_name))
                .setText(prefs.getPlayerName(Seat.WEST));
        ((TextView) view.findViewById(R.id.hand_score_prompt_north_name))
                .setText(prefs.getPlayerName(Seat.NORTH));
        ((TextView) view.findViewById(R.id.hand_score_prompt_east_name))
                .setText(prefs.getPlayerName(Seat.EAST));

        // bids
        for (int seatIndex = 0; seatIndex < 4; seatIndex++) {
            // Indexes 0 to 3 mean north, east, south, west in all three id lists. The bids,
            // tricksTaken and points lists in roundScore must use the same seat order.
            android.view.View bidView = view.findViewById(bidViews.get(seatIndex));
            Bid bid = (Bid) roundScore.state.bids.get(seatIndex);
            // Bids are shown as their number from toInt(), not as their enum name.
            String bidStr = String.valueOf(bid.toInt());
            ((android.widget.TextView) bidView).setText(bidStr);
        }
        // tricks taken
        for (int seatIndex = 0; seatIndex < 4; seatIndex++) {
            android.view.View tricksView = view.findViewById(tricksViews.get(seatIndex));
            ((android.widget.TextView) tricksView).setText(String.valueOf(roundScore.tricksTaken.get(seatIndex)));
        }
        // points scored
        for (int seatIndex = 0; seatIndex < 4; seatIndex++) {
            android.view.View pointsView = view.findViewById(pointsViews.get(seatIndex));
            ((android.widget.TextView) pointsView).setText(String.valueOf(roundScore.points.get(seatIndex)));
        }
        // callbacks for the Continue and play review buttons
        view.findViewById(R.id.hand_over_continue_button).setOnClickListener(new HandOverButtonAction(this, 0));
        // Action 0 continues the game and 1 opens play review; HandOverButtonAction treats any
        // non-zero value as play review.
        view.findViewById(R.id.hand_over_play_review_button).setOnClickListener(new HandOverButtonAction(this, 1));
        return view;
    }

    @Override public final void onResume() {
        super.onResume();
        LOG.info("onResume");
    }
}
