/*
 * Serves two separate roles through the single Object field tracker. Built from a Context, it
 * wraps FirebaseAnalytics and logs named events with a Bundle of parameters. Built from a String
 * array, it holds suit symbols and formats one seat of a trick as a text cell. Each method casts
 * tracker to the form it needs, so calling the event methods on a symbol instance, or describeSlot
 * and jokerLabel on an analytics instance, fails with ClassCastException.
 */
package app.prinera.tasks;

import android.content.Context;
import android.os.Bundle;

import bridge.game.Card;
import bridge.game.CardHolder;
import bridge.game.CardSuit;
import bridge.game.Rank;
import bridge.game.Suit;
import bridge.game.Trick;

import com.google.android.gms.internal.measurement.LogEventTask;
import com.google.android.gms.internal.measurement.MeasurementClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.briteren.android.prinera.PrineRaApplication;

public final class Analytics {

    public static Analytics instance;

    /**
     * Gets the singleton Analytics tracker
     */
    public static Analytics getInstance() {
        // Created on the first call from the application context; later calls return the same
        // object.
        if (instance == null) {
            instance = new Analytics(PrineRaApplication.getContext());
        }
        return instance;
    }

    public final Object tracker;

    /**
     * Constructor
     */
    public Analytics(Context context) {
        tracker = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Creates an instance holding the suit symbols used to describe cards.
     */
    public Analytics(String[] s) {
        tracker = s;
    }

    /**
     * Describes the card the given player put into the trick, marking the leader and the winner.
     */
    public final String describeSlot(CardHolder holder, int index) {

        Trick trick = (Trick) holder;

        String cardLabel = "-";
        Card card = null;
        if (trick != null) {
            // position of the player's card in playing order, counted from the leader
            boolean forward = !trick.reversed;
            int leader = trick.leader;
            // Java % keeps the sign of the dividend, so MAX_CARDS is added first to keep position
            // non-negative. Suppose MAX_CARDS is 4, the leader is 3 and index is 1: forward gives
            // (1 - 3 + 4) % 4 = 2, the third card played, and reversed gives (3 - 1 + 4) % 4 = 2
            // as well.
            int offset = forward ? index - leader : leader - index;
            int position = (offset + Trick.MAX_CARDS) % Trick.MAX_CARDS;
            if (position < trick.getCardCount()) {
                card = (Card) trick.cards.get(position);
            }
            if (card != null) {
                Suit.fromSuit(trick.trump);
                Rank rank = card.getRank();
                if (card.getSuit() == CardSuit.JOKERS) {
                    cardLabel = jokerLabel(rank == Rank.TWO);
                } else {
                    // Cards outside the jokers suit that rank above ACE are also labelled as
                    // jokers, with RANK_THIRTEEN taking the B form.
                    if (rank.isGreaterThan(Rank.ACE)) {
                        cardLabel = jokerLabel(rank == Rank.RANK_THIRTEEN);
                    } else {
                        String theSuit = ((String[]) tracker)[card.getSuitIndex()];
                        cardLabel = card.getRank().toPrettyString() + theSuit;
                    }
                }
            }
        }

        String arrow = " ";
        if (trick != null && (index == trick.leader)) {
            arrow = ">";
            // When the leader has not played yet, the arrow itself fills the card cell.
            if (card == null) {
                cardLabel = arrow;
                arrow = " ";
            }
        }

        String asterisk = " ";
        if (trick != null && trick.getCardCount() == Trick.MAX_CARDS) {
            if (index == trick.getWinner().intValue()) {
                asterisk = "*";
            }
        }

        // Padding keeps a cell five characters wide for labels of one to three characters. For
        // example, the lone "-" of an empty seat that is not the leader gets two spaces on each
        // side.
        if (cardLabel.length() == 2) {
            arrow = " " + arrow;
        }
        else if (cardLabel.length() == 1) {
            asterisk = asterisk + " ";
            arrow = " " + arrow;
        }

        return arrow + cardLabel + asterisk;
    }

    /**
     * @param bold selects the "B" label when true and the "R" label otherwise
     */
    public final String jokerLabel(boolean bold) {
        String jokerText = bold ? "B" : "R";
        String theSuit = ((String[]) tracker)[CardSuit.JOKERS.getIndex()];
        return jokerText + theSuit;
    }

    public final void logEvent(Bundle bundle, String name) {
        MeasurementClient client = ((FirebaseAnalytics) this.tracker).measurementClient;
        client.run(new LogEventTask(client, null, name, bundle, false));
    }

    public final void logEventName(String name) {
        logEvent(new Bundle(), name);
    }

    public final void logMenuEvent(String content) {
        Bundle params = new Bundle();
        params.putString("content", content);
        this.logEvent(params, "menu");
    }
}
