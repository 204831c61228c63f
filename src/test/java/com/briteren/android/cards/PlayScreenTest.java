package com.briteren.android.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.ai.RoundRecord;
import app.ai.GameSettings;
import app.prinera.tasks.CardGameFragment;
import app.prinera.ui.SettingsStore;
import app.ui2.AnimationState;
import app.ui2.WinAnimationFragment;

import com.briteren.android.cards.layout.CardView;
import com.briteren.android.cards.layout.HandLayout;
import com.briteren.android.cards.playreview.PlayReviewActivity;
import com.briteren.android.prinera.AppStart;
import com.briteren.android.prinera.MainActivity;
import com.briteren.android.prinera.R;

import game.BidPhase;
import game.GameState;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The play screen, driven through its views as a person would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class PlayScreenTest {

    /** The app's singletons start anew for each test, as in a new process. */
    @Before
    public void newProcess() {
        SettingsStore.instance = null;
        com.briteren.android.prinera.db.StatisticsDatabase.instance = null;
        com.briteren.android.prinera.PrineRaApplication.appPreferences = SettingsStore.getInstance();
    }

    private static final int[] BID_BUTTONS = {R.id.bid_dialog_bid_zero, R.id.bid_dialog_bid_one,
            R.id.bid_dialog_bid_two, R.id.bid_dialog_bid_three};

    /** Lets the game's thread and the main looper run until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        }
        assertTrue(condition.getAsBoolean());
    }

    private static GameState state(PlayActivity activity) {
        return activity.gameFragment.engine.record.getEntry(0);
    }

    private static boolean personActs(PlayActivity activity, BidPhase phase) {
        GameState s = state(activity);
        return s.phase == phase && s.activePlayer != null && s.activePlayer == 2;
    }

    /** Presses New game on the main screen and opens the play screen it starts. */
    private static ActivityController<PlayActivity> newGame() {
        ActivityController<MainActivity> main = mainScreen();
        main.get().findViewById(R.id.main_new_game_button).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        return Robolectric.buildActivity(PlayActivity.class, intent).setup();
    }

    /** Opens the main screen with the rules of these games: three cards at most, from a small deck. */
    private static ActivityController<MainActivity> mainScreen() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // as the settings screen does: a rule change makes the rules the custom game type
        SettingsStore settings = SettingsStore.getInstance();
        settings.prefs.edit().putString("maximumCardsInARoundType", "THREE").putString("deckChoice", "2").commit();
        settings.ensureValidGameType(settings.getGameSettings());
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return main;
    }

    /** Bids with the first legal button of the bid prompt. */
    private static void bid(PlayActivity activity) throws InterruptedException {
        waitFor(() -> personActs(activity, BidPhase.bidBid) && activity.findViewById(R.id.bid_dialog_bid_zero) != null
                && activity.findViewById(R.id.bid_dialog_bid_zero).isShown());
        for (int id : BID_BUTTONS) {
            View button = activity.findViewById(id);
            if (button.isEnabled() && button.getVisibility() == View.VISIBLE) {
                button.performClick();
                return;
            }
        }
    }

    /** Touches the first card of the person's hand that takes a touch. */
    private static void playCard(PlayActivity activity) throws InterruptedException {
        HandLayout hand = activity.findViewById(R.id.south_hand);
        waitFor(() -> personActs(activity, BidPhase.playPlayTrick) && hand.selectionListener != null);
        int before = hand.getCards().size();
        for (int i = 0; i < hand.getChildCount(); i++) {
            CardView card = (CardView) hand.getChildAt(i);
            if (card.isSelectable) {
                float x = card.getLeft() + 5;
                float y = card.getTop() + card.getHeight() / 2f;
                // a card other than a "when different" hint is held back once
                for (int touch = 0; touch < 2 && hand.getCards().size() == before; touch++) {
                    long now = SystemClock.uptimeMillis();
                    hand.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                    hand.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
                }
                assertEquals(before - 1, hand.getCards().size());
                waitFor(() -> !personActs(activity, BidPhase.playPlayTrick));
                return;
            }
        }
    }

    /**
     * Plays the person's cards and taps each full trick until the hand-score panel shows; the first
     * full trick is saved as a picture when a name is given.
     */
    private static void playHand(PlayActivity activity, String trickPicture) throws Exception {
        while (state(activity).phase != BidPhase.scoreScore) {
            GameState s = state(activity);
            if (personActs(activity, BidPhase.playPlayTrick)) {
                playCard(activity);
            } else if (s.phase == BidPhase.playEndTrick) {
                View trick = activity.findViewById(R.id.trick);
                waitFor(() -> trick.hasOnClickListeners() || state(activity).phase != BidPhase.playEndTrick);
                if (trickPicture != null && s.tricks.isEmpty()) {
                    AppStart.save(activity, trickPicture);
                }
                trick.performClick();
                waitFor(() -> state(activity).phase != BidPhase.playEndTrick);
            } else {
                waitFor(() -> state(activity).phase != s.phase || personActs(activity, BidPhase.playPlayTrick)
                        || state(activity).phase == BidPhase.scoreScore);
            }
        }
        waitFor(() -> activity.findViewById(R.id.hand_over_continue_button) != null);
    }

    private static void undo(PlayActivity activity) {
        activity.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_undo));
    }

    /** A person bids and plays a whole hand by tapping; the hand-score panel shows the engine's points. */
    @Test
    public void aPersonPlaysAWholeHand() throws Exception {
        PlayActivity activity = newGame().get();
        bid(activity);
        AppStart.save(activity, "bidding");
        playHand(activity, "trick");
        AppStart.save(activity, "hand_score");
        RoundRecord round = state(activity).getRounds().get(0);
        int[] points = {R.id.hand_score_prompt_north_points, R.id.hand_score_prompt_east_points,
                R.id.hand_score_prompt_south_points, R.id.hand_score_prompt_west_points};
        for (int seat = 0; seat < 4; seat++) {
            assertEquals(String.valueOf(round.points.get(seat)),
                    ((TextView) activity.findViewById(points[seat])).getText().toString());
        }
        activity.findViewById(R.id.hand_over_continue_button).performClick();
        waitFor(() -> state(activity).roundNumber == 2);
    }

    private static GameSettings rules(app.ai.MaxRoundCards maxRoundCards) {
        GameSettings settings = SettingsStore.getInstance().getGameSettings();
        settings.maxRoundCards = maxRoundCards;
        settings.refreshCardCounts();
        return settings;
    }

    /** Four computer seats play the first hand of a game of these rules and this deal seed. */
    private static engine.GameEngine playFirstHand(GameSettings settings, long seed) {
        engine.GameEngine played = new engine.GameEngine(settings, seed, 2);
        java.util.List<game.MovePlayer> players = new java.util.ArrayList<>();
        for (int seat = 0; seat < 4; seat++) {
            players.add(new app.ai.AiMovePlayer(new app.ai.CppGameContext(), settings, seat, "3"));
        }
        new runner.GameRunner(played, players);
        while (played.record.getEntry(0).phase != BidPhase.scoreScore) {
            for (int seat = 0; seat < 4; seat++) {
                played.events.onNext(new events.TurnEvent(seat, new engine.TurnInfo(played.record.getEntry(0))));
            }
        }
        return played;
    }

    /** Saves the game as played so far and continues it from the main screen. */
    private static PlayActivity continueGame(GameSettings settings, engine.GameEngine played) {
        CardGameFragment.SavedGame saved = new CardGameFragment.SavedGame();
        saved.config = settings.toConfigString();
        saved.playerComputerLevels = settings.playerComputerLevels;
        saved.seed = played.seed;
        saved.moves = played.record.moveLog.lines;
        SettingsStore.getInstance().prefs.edit().putString("gameJson", new com.google.gson.Gson().toJson(saved)).commit();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        main.get().findViewById(R.id.main_continue_game_button).performClick();
        return Robolectric.buildActivity(PlayActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
    }

    /** A game that the person wins shows the win animation, with its sound, to its end, then the final scores. */
    @Test
    public void aWonGameShowsTheWinAnimationThenTheFinalScores() throws Exception {
        GameSettings settings = rules(app.ai.MaxRoundCards.ONE);
        engine.GameEngine played;
        long seed = 0;
        do {
            played = playFirstHand(settings, ++seed);
        } while (!played.record.getEntry(0).scoreSummary.totals.get(2).equals(
                java.util.Collections.max(played.record.getEntry(0).scoreSummary.totals)));
        PlayActivity activity = continueGame(settings, played);
        waitFor(() -> activity.findViewById(R.id.hand_over_continue_button) != null);
        activity.findViewById(R.id.hand_over_continue_button).performClick();
        // one message at a time: an idle of the looper runs a view animation through to its end
        FragmentManager prompts = activity.gameFragment.getChildFragmentManager();
        for (int i = 0; i < 20000 && prompts.findFragmentByTag("w") == null; i++) {
            Thread.sleep(1);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        WinAnimationFragment win = (WinAnimationFragment) prompts.findFragmentByTag("w");
        assertEquals(AnimationState.ANIMATING, win.state);
        for (int i = 0; i < 20000 && win.animatingViews.stream().anyMatch(card -> !((View) card).getAnimation().hasEnded()); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(AnimationState.ANIMATING, win.state);
        AppStart.save(activity, "win");
        waitFor(() -> activity.findViewById(R.id.scores_individual_ok) != null);
        assertEquals(AnimationState.FINISHED, win.state);
        assertTrue(win.animatingViews.isEmpty());
    }

    /** With "Show hand results" off, a hand ends without the hand-score panel and the next hand deals. */
    @Test
    public void withoutHandResultsTheNextHandDealsAtOnce() throws Exception {
        SettingsStore.getInstance().prefs.edit().putBoolean("showHandOver", false).commit();
        GameSettings settings = rules(app.ai.MaxRoundCards.THREE);
        PlayActivity activity = continueGame(settings, playFirstHand(settings, 3L));
        waitFor(() -> state(activity).roundNumber == 2);
        assertNull(activity.findViewById(R.id.hand_over_continue_button));
    }

    /** Between hands a loaded interstitial shows; when it closes, the next hand deals. */
    @Test
    public void theInterstitialBetweenHandsGoesOnToTheNextHand() throws Exception {
        GameSettings settings = rules(app.ai.MaxRoundCards.THREE);
        PlayActivity activity = continueGame(settings, playFirstHand(settings, 3L));
        waitFor(() -> activity.findViewById(R.id.hand_over_continue_button) != null && activity.interstitialAdManager.ad != null);
        long shown = SystemClock.elapsedRealtime();
        activity.findViewById(R.id.hand_over_continue_button).performClick();
        waitFor(() -> state(activity).roundNumber == 2);
        // the ad's close put off the next one by a minute
        assertTrue(activity.interstitialAdManager.lastAdTime >= shown + 60000);
    }

    /**
     * At the end of the last hand the final scores show and the saved game is cleared; the menu's
     * New game, once confirmed, deals a new game.
     */
    @Test
    public void theLastHandEndsTheGameAndNewGameStartsAnother() throws Exception {
        GameSettings settings = rules(app.ai.MaxRoundCards.ONE);
        PlayActivity activity = continueGame(settings, playFirstHand(settings, 3L));
        waitFor(() -> activity.findViewById(R.id.hand_over_continue_button) != null);
        activity.findViewById(R.id.hand_over_continue_button).performClick();
        waitFor(() -> activity.findViewById(R.id.scores_individual_ok) != null);
        assertEquals(BidPhase.endGame, state(activity).phase);
        assertEquals(String.valueOf(state(activity).scoreSummary.totals.get(2)),
                ((TextView) activity.findViewById(R.id.overall_score0)).getText().toString());
        assertNull(SettingsStore.getInstance().prefs.getString("gameJson", null));

        activity.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_new_game));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> state(activity).phase == BidPhase.bidBid || state(activity).phase == BidPhase.dealStart);
        assertEquals(1, state(activity).roundNumber);
    }

    /** Leaving in the middle of a hand and coming back through Continue shows the same hand and bids. */
    @Test
    public void continueResumesTheSavedGame() throws Exception {
        ActivityController<PlayActivity> controller = newGame();
        PlayActivity activity = controller.get();
        bid(activity);
        waitFor(() -> state(activity).phase == BidPhase.playPlayTrick);
        GameState before = state(activity);
        String hand = before.hands.cardsInSlot(2).toString();
        controller.pause().stop().destroy();
        assertNotNull(PreferenceManager.getDefaultSharedPreferences(activity).getString("gameJson", null));

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View resume = main.get().findViewById(R.id.main_continue_game_button);
        assertEquals(View.VISIBLE, resume.getVisibility());
        resume.performClick();
        PlayActivity resumed = Robolectric.buildActivity(PlayActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        waitFor(() -> resumed.gameFragment.engine != null && state(resumed).roundNumber == 1);
        assertEquals(hand, state(resumed).hands.cardsInSlot(2).toString());
        assertEquals(before.bids, state(resumed).bids);
    }

    /**
     * Settings changed in the middle of a hand recreate the play screen: the bid prompt stays away,
     * the hand plays on by touch and the saved game replays.
     */
    @Test
    public void aRecreatedScreenShowsOnlyThePhaseInPlay() throws Exception {
        ActivityController<PlayActivity> controller = newGame();
        bid(controller.get());
        waitFor(() -> personActs(controller.get(), BidPhase.playPlayTrick));
        controller.pause().stop();
        SettingsStore.getInstance().prefs.edit().putString("handDisplay", "SINGLE_ROW_HALF_CARD_MAX_SPACING").commit();
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        PlayActivity activity = controller.get();
        playCard(activity);
        assertNull(activity.findViewById(R.id.bid_dialog_bid_zero));
        controller.pause().stop().destroy();

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.main_continue_game_button).performClick();
        PlayActivity resumed = Robolectric.buildActivity(PlayActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        waitFor(() -> state(resumed).hands.cardsInSlot(2).count == 2);
    }

    /**
     * Bidding hints "when different": a bid other than the hint is held back once while the hint
     * shows, the second choice is the bid, and with play hints on the next hand's first bid is made.
     */
    @Test
    public void aBidOtherThanTheHintIsMadeOnTheSecondChoice() throws Exception {
        SettingsStore.getInstance().prefs.edit().putString("biddingHintsType", "WHEN_DIFFERENT")
                .putString("playHintsType", "WHEN_DIFFERENT").commit();
        PlayActivity activity = newGame().get();
        bidding.Bid hint = bidHint(activity);
        bidding.Bid other = (bidding.Bid) state(activity).legalBids.stream().filter(bid -> bid != hint).findFirst().get();
        bidButton(activity, other).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.gameFragment.formatBidHint(hint), ShadowToast.getTextOfLatestToast());
        assertTrue(personActs(activity, BidPhase.bidBid));
        assertTrue(bidButton(activity, other).isShown());
        bidButton(activity, other).performClick();
        waitFor(() -> state(activity).bids.get(2) == other);

        playHand(activity, null);
        activity.findViewById(R.id.hand_over_continue_button).performClick();
        bidding.Bid next = bidHint(activity);
        bidButton(activity, next).performClick();
        waitFor(() -> state(activity).roundNumber == 2 && state(activity).bids.get(2) == next);
    }

    /** Waits for the person's bid prompt and asks for the hint, as the prompt does. */
    private static bidding.Bid bidHint(PlayActivity activity) throws InterruptedException {
        waitFor(() -> activity.gameFragment.gameState.phase == BidPhase.bidBid && personActs(activity, BidPhase.bidBid)
                && activity.findViewById(R.id.bid_dialog_bid_zero) != null && activity.findViewById(R.id.bid_dialog_bid_zero).isShown());
        return (bidding.Bid) ((com.briteren.cards.game.move.BidMove) activity.gameFragment.getSuggestedMove()).bid;
    }

    private static View bidButton(PlayActivity activity, bidding.Bid bid) {
        return activity.findViewById(app.prinera.ui.BidPromptFragment.bidValues.entrySet().stream()
                .filter(entry -> entry.getValue() == bid).findFirst().get().getKey());
    }

    /**
     * Undo at a trick's end leaves the trick view without a tap, and undo at the hand-score panel
     * takes the panel away; after each the hand plays on by touch.
     */
    @Test
    public void undoAtATricksEndAndAtTheHandScorePanel() throws Exception {
        PlayActivity activity = newGame().get();
        bid(activity);
        View trick = activity.findViewById(R.id.trick);
        while (!trick.hasOnClickListeners()) {
            if (personActs(activity, BidPhase.playPlayTrick)) {
                playCard(activity);
            }
            waitFor(() -> trick.hasOnClickListeners() || personActs(activity, BidPhase.playPlayTrick));
        }
        undo(activity);
        waitFor(() -> personActs(activity, BidPhase.playPlayTrick) && !trick.hasOnClickListeners());
        assertEquals(3, state(activity).hands.cardsInSlot(2).count);
        playHand(activity, null);

        int[] totals = {state(activity).scoreSummary.totals.get(2)};
        undo(activity);
        waitFor(() -> personActs(activity, BidPhase.playPlayTrick) && activity.findViewById(R.id.hand_over_continue_button) == null);
        assertEquals(1, state(activity).hands.cardsInSlot(2).count);
        playHand(activity, null);
        assertEquals(totals[0], (int) state(activity).scoreSummary.totals.get(2));
    }

    /** Opens the review from the hand-score panel's Review button. */
    private static PlayReviewActivity openReview(ActivityController<PlayActivity> controller) {
        controller.get().findViewById(R.id.hand_over_play_review_button).performClick();
        controller.pause();
        return Robolectric.buildActivity(PlayReviewActivity.class, shadowOf(controller.get()).getNextStartedActivity()).setup().get();
    }

    /** Done closes the review, and the hand-score panel is back. */
    private static void closeReview(ActivityController<PlayActivity> controller, PlayReviewActivity review) throws InterruptedException {
        review.findViewById(R.id.play_review_done_button).performClick();
        assertTrue(review.isFinishing());
        controller.resume();
        waitFor(() -> controller.get().findViewById(R.id.hand_over_continue_button) != null);
    }

    /**
     * Review from the hand-score panel steps through the hand's tricks, each with the cards the
     * seats still hold after it, and Done goes back to the panel.
     */
    @Test
    public void reviewStepsThroughTheHandTrickByTrick() throws Exception {
        ActivityController<PlayActivity> controller = newGame();
        PlayActivity activity = controller.get();
        bid(activity);
        playHand(activity, null);
        java.util.List<bridge.game.Trick> tricks = state(activity).getRounds().get(0).tricks;
        PlayReviewActivity review = openReview(controller);
        com.briteren.android.cards.layout.TrickLayout trick = review.findViewById(R.id.play_review_trick);
        int[] hands = {R.id.play_review_north_hand, R.id.play_review_east_hand, R.id.play_review_south_hand, R.id.play_review_west_hand};
        for (int step = 0; step < tricks.size(); step++) {
            assertEquals(tricks.get(step), trick.trick);
            for (int seat = 0; seat < 4; seat++) {
                java.util.Set<Object> held = new java.util.HashSet<>();
                for (bridge.game.Trick later : tricks.subList(step + 1, tricks.size())) {
                    held.add(later.cards.get((seat - later.leader + 4) % 4));
                }
                assertEquals(held, new java.util.HashSet<>(((HandLayout) review.findViewById(hands[seat])).getCards()));
            }
            if (step == 0 || step == tricks.size() - 1) {
                AppStart.save(review, step == 0 ? "review_first" : "review_last");
            }
            if (step < tricks.size() - 1) {
                review.findViewById(R.id.play_review_forward_button).performClick();
            }
        }
        review.findViewById(R.id.play_review_backward_button).performClick();
        assertEquals(tricks.get(tricks.size() - 2), trick.trick);
        closeReview(controller, review);
    }

    /**
     * A notrump hand that a computer claims before its first trick, once accepted, is scored with
     * the claimer's tricks; its Review shows the hand without a trick to step through, and the next
     * hand deals.
     */
    @Test
    public void aHandClaimedBeforeItsFirstTrickIsScoredAndReviewed() throws Exception {
        ActivityController<MainActivity> main = mainScreen();
        SettingsStore settings = SettingsStore.getInstance();
        settings.prefs.edit().putString("trumpDeterminationType", "NOTRUMP_ALWAYS").putBoolean("computerClaimsOnFirstTrick", true).commit();
        settings.ensureValidGameType(settings.getGameSettings());
        main.newIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("prinera://deal?s=117")));
        ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        PlayActivity activity = controller.get();
        bid(activity);
        playHand(activity, null);
        activity.findViewById(R.id.hand_over_continue_button).performClick();
        bid(activity);
        waitFor(() -> activity.findViewById(R.id.claim_prompt_accept) != null);
        activity.findViewById(R.id.claim_prompt_accept).performClick();
        waitFor(() -> activity.findViewById(R.id.claim_result_prompt_continue) != null);
        activity.findViewById(R.id.claim_result_prompt_continue).performClick();
        waitFor(() -> activity.findViewById(R.id.hand_over_continue_button) != null);
        RoundRecord round = state(activity).getRounds().get(1);
        assertTrue(round.tricks.isEmpty());
        assertEquals(2, (int) round.tricksTaken.get(state(activity).claimer));

        PlayReviewActivity review = openReview(controller);
        com.briteren.android.cards.layout.TrickLayout trick = review.findViewById(R.id.play_review_trick);
        assertEquals(0, ((bridge.game.Trick) trick.trick).getCardCount());
        assertEquals(View.INVISIBLE, review.findViewById(R.id.play_review_forward_button).getVisibility());
        closeReview(controller, review);
        activity.findViewById(R.id.hand_over_continue_button).performClick();
        waitFor(() -> state(activity).roundNumber == 3);
    }
}
