package review;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.playreview.PlayReviewData;

import bridge.game.Card;
import bridge.game.CardCollection;
import bridge.game.Seat;
import bridge.game.Suit;
import bridge.game.Trick;

import com.briteren.android.cards.layout.HandLayout;
import com.briteren.android.cards.layout.TrickLayout;
import com.briteren.android.prinera.PrineRaApplication;
import com.briteren.android.prinera.R;

import game.GameState;

import java.util.List;

/**
 * Reviews one played hand: its number, dealer, turned-up card and the person's bid, then its
 * tricks by trick (the one PlayReviewMovementType), each drawn as the last-trick prompt draws it,
 * with the cards each seat still holds after it. Other seats' cards show face down unless the
 * review shows all hands.
 */
public class PlayReviewFragment extends Fragment {

    /** The hand views at the top, right, bottom and left, the person's at the bottom. */
    public static final int[] handIds = {R.id.play_review_north_hand, R.id.play_review_east_hand,
            R.id.play_review_south_hand, R.id.play_review_west_hand};

    public PlayReviewData data;
    public int currentIndex;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data = getArguments().getParcelable("ARGUMENT_PARCELABLE_PLAY_REVIEW_DATA");
        // A hand claimed before its first trick shows one empty trick.
        if (data.tricks.isEmpty()) {
            data.tricks.add(new Trick(data.leadIndex, Suit.NOTRUMP, false));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.play_review_fragment, container, false);
        String[] suits = getResources().getStringArray(R.array.suit_to_unicode_outline_string);
        String turnedUp = data.trumpCard == null ? "-" : data.trumpCard.getRank().toPrettyString() + suits[data.trumpCard.getSuitIndex()];
        ((TextView) view.findViewById(R.id.play_review_info)).setText(getString(R.string.play_review_info, data.handNumber,
                PrineRaApplication.appPreferences.getPlayerName(Seat.get(data.dealerIndex)), turnedUp,
                data.hasBid ? String.valueOf(data.bidTricks) : "-"));
        view.findViewById(R.id.play_review_backward_button).setOnClickListener(button -> showStep(view, currentIndex - 1));
        view.findViewById(R.id.play_review_forward_button).setOnClickListener(button -> showStep(view, currentIndex + 1));
        view.findViewById(R.id.play_review_done_button).setOnClickListener(button -> getActivity().finish());
        showStep(view, currentIndex);
        return view;
    }

    /** Shows the trick at this index and the cards that each seat holds after it. */
    public final void showStep(View view, int index) {
        currentIndex = index;
        List<Trick> tricks = data.tricks;
        TrickLayout trickLayout = view.findViewById(R.id.play_review_trick);
        trickLayout.showToPlay = false;
        trickLayout.trick = tricks.get(index);
        trickLayout.updateCards(false);
        int person = PrineRaApplication.appPreferences.getPlayAsDirection();
        CardCollection held = new CardCollection(4);
        CardCollection known = new CardCollection(4);
        for (Trick later : tricks.subList(index + 1, tricks.size())) {
            for (int i = 0; i < later.getCardCount(); i++) {
                int seat = (later.leader + i) % 4;
                held.cardsInSlot(seat).addCard((Card) later.cards.get(i));
                if (seat == person) {
                    known.cardsInSlot(seat).addCard((Card) later.cards.get(i));
                }
            }
        }
        List<List<Card>> hands = GameState.toDisplayHands(held, known,
                PrineRaApplication.appPreferences.prefs.getBoolean("playReviewShowAllHands", true));
        for (int seat = 0; seat < 4; seat++) {
            ((HandLayout) view.findViewById(handIds[(seat - person + 6) % 4])).setCards(hands.get(seat));
        }
        view.findViewById(R.id.play_review_backward_button).setVisibility(index > 0 ? View.VISIBLE : View.INVISIBLE);
        view.findViewById(R.id.play_review_forward_button).setVisibility(index < tricks.size() - 1 ? View.VISIBLE : View.INVISIBLE);
    }
}
