/*
 * Runs the card-table screen for this bidding trick-taking game on top of CardGameFragment,
 * overriding its hooks for the deal, bidding, the end of a hand, between-hand scores, play review
 * and the end of the game. Each hook reads the shared gameState, casting it to PlayContext or its
 * settings to GameSettings, and turns it into table animations, child fragments or an activity
 * launch. Child prompts get their data through argument bundles that hold BidParcel and
 * StateParcel wrappers. Animation steps pass on a Runnable that the table or animation listener
 * takes over. When the local seat wins, leaderboard and achievement progress is reported through
 * the Play Games clients held by the hosting activity.
 */
package app.prinera.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ai.CppGameContext;
import app.ai.GameSettings;
import app.ai.PlayContext;
import app.ai.RoundRecord;

import game.BidPhase;
import game.GameState;

import app.listeners.LeaderboardUpdate;

import app.prinera.tasks.BatchCallback;
import app.prinera.tasks.BaseTableLayout;
import app.prinera.tasks.CardExchangeAnimator;
import app.prinera.tasks.CardGameFragment;
import app.prinera.tasks.ClearHandTask;

import app.playreview.PlayReviewData;

import app.rules.RuleOptions;

import app.ui2.ClickDispatcher;
import app.ui2.EnumParser;
import app.ui2.ModeRunnable;
import app.ui2.RequestPolicy;
import app.ui2.GameServices;

import bridge.game.Bid;
import bridge.game.Card;

import com.google.android.gms.auth.api.signin.internal.SignInStore;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.internal.LeaderboardCall;
import com.google.android.gms.games.internal.UnlockAchievementCall;
import com.google.android.gms.tasks.ActivityListenerBinding;
import com.google.android.gms.tasks.ListenerQueue;
import com.google.android.gms.tasks.MainThreadExecutor;
import com.google.android.gms.tasks.QueuedListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.TaskImpl;
import com.briteren.android.cards.PlayActivity;
import com.briteren.android.cards.layout.BidTakenView;
import com.briteren.android.cards.layout.HandLayout;
import com.briteren.android.cards.playreview.PlayReviewActivity;
import com.briteren.android.prinera.PrineRaCardTableLayout;
import com.briteren.android.prinera.R;

import com.briteren.cards.game.move.BidMove;
import com.briteren.cards.game.move.Move;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PrineRaGameFragment extends CardGameFragment {

    public static final int ZERO_INDEX = 0;

    /**
     * One bid helper per fragment, created with it and returned by getBidHelper, so every caller
     * shares the same instance for the fragment's lifetime.
     */
    public final CppGameContext bidHelper = new CppGameContext();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is built first; all four bid views must exist in it, since a null from
        // findViewById would throw on setOnClickListener.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        int[] bidViews = new int[] {
            R.id.north_bid_view,
            R.id.east_bid_view,
            R.id.south_bid_view,
            R.id.west_bid_view
        };
        // Each seat's bid view gets its own ClickDispatcher, built with 11 and this fragment.
        for (final int viewId : bidViews) {
            view.findViewById(viewId).setOnClickListener(new ClickDispatcher(11, this));
        }
        return view;
    }

    @Override
    public final void animateHandEnd() {
        // The cast requires the game state to be a PlayContext; any other type throws
        // ClassCastException.
        PlayContext state = (PlayContext) gameState;
        switch (state.phase) {
            // Only the end of bidding gets its own animation: an exchange between the dealer's
            // trump-card layout and the remove-cards hand, after which the ClearHandTask is handed
            // the reload action.
            case bidEnd: {
                BaseTableLayout tableLayout = getTableLayout();
                int dealerIndex = state.dealerIndex;
                Runnable action = new ReloadRunnable(this, 0);
                HandLayout trumpView = tableLayout.getTrumpCardLayout(dealerIndex);
                tableLayout.playSound(1);
                List<Card> sourceHand = trumpView.getCards();
                // Source and target are the same list object taken from the trump layout.
                List<Card> targetHand = sourceHand;
                HandLayout removeCardsLayout = (HandLayout) tableLayout.findViewById(R.id.remove_cards_hand);

                int duration = tableLayout.getAppPreferences().scaleDelay(500, 200);
                CardExchangeAnimator.animateExchange(removeCardsLayout, trumpView, sourceHand, targetHand, duration,
                        new ClearHandTask(1, removeCardsLayout, action));
                break;
            }
            default:
                // Every other phase keeps the base class animation.
                super.animateHandEnd();
                break;
        }
    }

    @Override
    public final void addRuleOptions(RuleOptions ruleOptions) {
        // The cast requires the settings to be GameSettings. These game-specific keys are put
        // before super.addRuleOptions adds the shared options.
        GameSettings settings = (GameSettings) gameState.settings;
        ruleOptions.putInt("maximum_cards_in_a_round_type", settings.maxRoundCards);
        ruleOptions.putInt("hook_type", settings.hookType);
        ruleOptions.putBoolean("trump_can_be_led_anytime", settings.trumpCanBeLedAnytime);
        ruleOptions.putBoolean("must_trump", settings.mustTrump);
        ruleOptions.putBoolean("romanian_whist_type", settings.romanianWhistStyle);
        ruleOptions.putInt("initial_lead_type", settings.initialLeadType);
        ruleOptions.putInt("deal_pattern_type", settings.roundDirection);
        ruleOptions.putInt("trump_determination_type", settings.trumpRule);
        ruleOptions.putInt("scoring_success_bid_points_type", settings.scoringSuccessBidPointsType);
        ruleOptions.putInt("scoring_success_zero_bid_points_type", settings.scoringSuccessZeroBidPointsType);
        ruleOptions.putInt("scoring_failure_too_many_tricks_points_type", settings.scoringFailureTooManyTricksPointsType);
        ruleOptions.putInt("scoring_failure_too_few_tricks_points_type", settings.scoringFailureTooFewTricksPointsType);
        super.addRuleOptions(ruleOptions);
    }

    @Override
    public final void openReviewActivity() {
        // The base step runs first; the review intent is built afterwards.
        super.openReviewActivity();
        // getActivity() returns null when the fragment is detached, so this must run while it is
        // attached.
        Activity context = getActivity();
        final Intent reviewIntent = new Intent(context, PlayReviewActivity.class);
        Bundle arguments = new Bundle();
        PlayReviewData reviewData = new PlayReviewData();
        reviewData.settings = (GameSettings) gameState.settings;
        PlayContext state = (PlayContext) gameState;
        RoundRecord roundRecord = state.roundRecord;
        reviewData.dealerIndex = state.dealerIndex;
        reviewData.trumpCard = roundRecord.state.topCard;
        // The local player's bid is looked up by seat index; a null entry gives hasBid false and
        // bidTricks 0, while a bid whose toInt is 3 gives hasBid true and bidTricks 3.
        bidding.Bid localBid = (bidding.Bid) roundRecord.state.bids.get(getPlayerIndex());
        boolean hasBid = localBid != null;
        reviewData.hasBid = hasBid;
        reviewData.bidTricks = hasBid ? localBid.toInt() : 0;
        reviewData.leadIndex = state.leadIndex;
        reviewData.playerOrder = state.players;
        reviewData.handNumber = state.roundNumber;
        reviewData.tricks = roundRecord.tricks;
        // The review data travels as a Parcelable extra under this key.
        arguments.putParcelable("ARGUMENT_PARCELABLE_PLAY_REVIEW_DATA", reviewData);
        reviewIntent.putExtras(arguments);
        context.startActivity(reviewIntent);
    }

    @Override
    public final void animateBidTaken(final Move move, final Runnable action) {
        // Only a BidMove gets the grow-in animation; any other move goes to the base class with
        // the same action.
        if (move instanceof BidMove) {
            BidMove bidMove = (BidMove) move;
            final bidding.Bid bid = (bidding.Bid) bidMove.bid;
            final int bidder = bidMove.playerIndex;
            PrineRaCardTableLayout tableLayout = (PrineRaCardTableLayout) getTableLayout();
            String bidText = bid.toIntString();
            BidTakenView bidView = (BidTakenView) tableLayout.findViewById(tableLayout.bidViewIds[bidder]);
            // Clearing and hiding the tricks-taken text leaves just the new bid showing while it
            // animates.
            bidView.setTricksTaken(null);
            bidView.setBid(bidText);
            bidView.setTricksTakenVisible(false);
            int duration = (int) tableLayout.getAppPreferences().interpolate(50L, 200L, 400L);
            int centerLeft = tableLayout.centerView.getLeft();
            int centerTop = tableLayout.centerView.getTop();
            int centerRight = tableLayout.centerView.getRight();
            int centerHeight = tableLayout.centerView.getBottom() - centerTop;
            // The start rectangle is centred in the centre view, 70% of its height, with the bid
            // view's aspect ratio: for a centre view spanning left 100, right 500, top 200, bottom
            // 400 and a 100 by 50 bid view, startHeight is 140, startWidth 140 / 0.5 = 280,
            // startLeft (400 - 280) / 2 + 100 = 160 and startTop (200 - 140) / 2 + 200 = 230.
            int startHeight = (int) (centerHeight * 0.7F);
            // The bid view must already be laid out: with zero height and width the ratio is NaN
            // and the cast width becomes 0.
            int startWidth = (int) (startHeight / ((float) bidView.getHeight() / bidView.getWidth()));
            int startLeft = (centerRight - centerLeft - startWidth) / 2 + centerLeft;
            int startTop = (centerHeight - startHeight) / 2 + centerTop;
            int startRectWidth = startWidth + startLeft - startLeft;
            int startRectHeight = startHeight + startTop - startTop;
            int viewLeft = bidView.getLeft();
            int viewTop = bidView.getTop();
            int viewRight = bidView.getRight();
            int viewBottom = bidView.getBottom();
            View parent = (View) bidView.getParent();
            int parentLeft = parent.getLeft();
            int parentTop = parent.getTop();
            parent.getRight();
            parent.getBottom();
            // The view's offset plus its parent's offset gives its left and top one layout level
            // up; the translation starts at the difference between the start rectangle's corner
            // and this point and ends at 0.
            int absoluteLeft = parentLeft + viewLeft;
            int absoluteTop = parentTop + viewTop;
            // grow the bid view from the middle of the table into its place
            AnimationSet animationSet = new AnimationSet(true);
            float viewHeight = viewBottom - viewTop + absoluteTop - absoluteTop;
            float viewWidth = viewRight - viewLeft + absoluteLeft - absoluteLeft;
            // The four-argument ScaleAnimation scales about the view's top-left, so together with
            // the translation the view first covers the start rectangle and then shrinks and
            // slides into its own place; with the numbers above the scale starts at 280 / 100 =
            // 2.8 across and 140 / 50 = 2.8 down, ending at 1.
            animationSet.addAnimation(new ScaleAnimation(startRectWidth / viewWidth, viewWidth / viewWidth,
                    startRectHeight / viewHeight, viewHeight / viewHeight));
            animationSet.addAnimation(new TranslateAnimation(startLeft - absoluteLeft, 0.0F, startTop - absoluteTop, 0.0F));
            animationSet.setDuration(duration);
            // With fill-after off the view shows its laid-out state once the animation ends.
            animationSet.setFillAfter(false);
            // The caller's action is wrapped in a ModeRunnable inside the BatchCallback listener
            // attached to this animation.
            animationSet.setAnimationListener(new BatchCallback(1, new ModeRunnable(1, action)));
            bidView.startAnimation(animationSet);
        } else {
            super.animateBidTaken(move, action);
        }
    }

    @Override
    public final void awardAchievements() {
        // The cast requires the hosting activity to be a PlayActivity, which holds both Play Games
        // clients.
        PlayActivity activity = (PlayActivity) getActivity();
        GamesClient achievementsClient = activity.achievementsClient;
        GamesClient leaderboardsClient = activity.leaderboardsClient;
        GameServices gameServices = new GameServices(activity, achievementsClient, leaderboardsClient);
        GameState state = gameState;
        AchievementReporter achievements = new AchievementReporter(gameServices, state);
        AchievementReporter.LOG.info("awarding achievements");
        // Nothing is reported unless the game reached endGame and seat 2 is among its winners.
        if (state.phase == BidPhase.endGame && achievements.stateHolder.game.winners.contains(2)) {
            // Sign-in is checked by reading the stored account under the store's lock; without an
            // account the leaderboard call is skipped and execution goes on to the achievement
            // increments.
            SignInStore signInStore = SignInStore.getInstance(activity);
            boolean signedIn;
            synchronized (signInStore) {
                signedIn = signInStore.account != null;
            }
            if (signedIn) {
                String leaderboardId = activity.getString(R.string.leaderboard_wins);
                GameServices.log.debug("increment leaderboard: {}", leaderboardId);
                // A NullPointerException anywhere in building or sending the call ends only this
                // block, so the achievements below are still updated.
                try {
                    TaskApiCall.Builder callBuilder = TaskApiCall.builder();
                    callBuilder.remoteCall = new LeaderboardCall(2, 0, 2, leaderboardId);
                    callBuilder.methodKey = 6633;
                    TaskImpl task = leaderboardsClient.doApiCall(0, callBuilder.build());
                    LeaderboardUpdate leaderboardUpdate = new LeaderboardUpdate(gameServices, 4, leaderboardId);
                    // Two listeners go on the returned task's listener queue, each on the
                    // main-thread executor and bound to the activity: first a LeaderboardUpdate
                    // for this leaderboard, then an EnumParser, with flushIfComplete called after
                    // each add.
                    ListenerQueue taskListeners = task.listenerQueue;
                    MainThreadExecutor executor = TaskExecutors.MAIN_THREAD;
                    QueuedListener updateListener = new QueuedListener(executor, leaderboardUpdate);
                    taskListeners.add(updateListener);
                    ActivityListenerBinding.forActivity(activity).bind(updateListener);
                    task.flushIfComplete();
                    QueuedListener callbackListener = new QueuedListener(executor, new EnumParser(17));
                    taskListeners.add(callbackListener);
                    ActivityListenerBinding.forActivity(activity).bind(callbackListener);
                    task.flushIfComplete();
                } catch (NullPointerException e) {
                    // failures here are ignored
                }
            }
            // The four tiered achievements are incremented in this order before the winner unlock;
            // legend is incremented only after it.
            achievements.incrementAchievement(R.string.achievement_beginner);
            achievements.incrementAchievement(R.string.achievement_expert);
            achievements.incrementAchievement(R.string.achievement_master);
            achievements.incrementAchievement(R.string.achievement_grandmaster);
            // Sign-in is checked again, this time through the activity stored in gameServices,
            // before the winner achievement is unlocked.
            SignInStore servicesSignInStore = SignInStore.getInstance(gameServices.activity);
            boolean servicesSignedIn;
            synchronized (servicesSignInStore) {
                servicesSignedIn = servicesSignInStore.account != null;
            }
            if (servicesSignedIn) {
                String achievementId = activity.getString(R.string.achievement_winner);
                GameServices.log.debug("unlock achievement: {}", achievementId);
                try {
                    GoogleApi client = gameServices.achievements;
                    String unlockId = activity.getString(R.string.achievement_winner);
                    TaskApiCall.Builder callBuilder = TaskApiCall.builder();
                    callBuilder.remoteCall = new UnlockAchievementCall(unlockId);
                    callBuilder.methodKey = 6605;
                    // The unlock goes through the achievements client held by gameServices; the
                    // returned task is not kept.
                    client.doApiCall(1, callBuilder.build());
                } catch (NullPointerException e) {
                    // failures here are ignored
                }
            }
            achievements.incrementAchievement(R.string.achievement_legend);
        }
    }

    @Override
    public final void showDeal() {
        PlayContext state = (PlayContext) gameState;
        // Whether every hand is dealt face up comes from the settings; toDisplayHands combines
        // real and known hands with that flag.
        boolean revealAllHands = SettingsStore.getInstance().shouldShowAllHands();
        List<List<Card>> hands = GameState.toDisplayHands(state.hands, state.knownHands, revealAllHands);
        Card trumpCard = state.trumpCard;
        // With no trump card the extra pile is an empty list, so the deal still gets one card list
        // for each layout.
        List<Card> laidOutCards =
                (trumpCard == null) ? new ArrayList<Card>() : Arrays.asList(new Card[]{ trumpCard });
        BaseTableLayout tableLayout = getTableLayout();
        int dealer = state.dealerIndex;
        Runnable action = new ReloadRunnable(this, 1);
        // Copied so the trump-card layout can be appended without changing the table's own list;
        // the trump layout and the laid-out cards both go last, keeping layout i paired with card
        // list i, so four seats give five layouts and five lists. Source and target are the same
        // list object.
        List<HandLayout> handLayoutsPlayerIndexOrdered = new ArrayList<>(tableLayout.getHandLayoutsPlayerIndexOrdered());
        HandLayout trumpCardLayout = tableLayout.getTrumpCardLayout(dealer);
        handLayoutsPlayerIndexOrdered.add(trumpCardLayout);
        List<List<Card>> sourceHands = new ArrayList<>(hands);
        sourceHands.add(laidOutCards);
        List<List<Card>> targetHands = sourceHands;
        tableLayout.animateDeal(dealer, handLayoutsPlayerIndexOrdered, sourceHands, targetHands, action);
    }

    @Override
    public final void showBidFragment() {
        PlayContext state = (PlayContext) gameState;
        int dealerIndex = state.dealerIndex;
        // Played bids come from the state as a raw list; legal bids are copied one by one, and a
        // null legal-bid list becomes an empty one.
        ArrayList playedBids = state.getBids();
        ArrayList<Bid> legalBids = new ArrayList<>();
        if (state.legalBids != null) {
            for (Bid legalBid : (ArrayList<Bid>) state.legalBids) {
                legalBids.add(legalBid);
            }
        }
        // Any pending bid and the visible flag are reset before a new prompt is shown.
        pendingBid = null;
        bidFragmentVisible = false;
        // The hint appears only when the hints setting is ALWAYS, the phase is bidBid and the
        // local player is the one to act.
        if (SettingsStore.getInstance().getBiddingHintsType().equals(RequestPolicy.ALWAYS)) {
            if (gameState.phase == BidPhase.bidBid && gameState.activePlayer == getPlayerIndex()) {
                showBidHint();
            }
        }
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        int numCardsInHand = state.getHandSize();
        Fragment fragment;
        fragment = new BidPromptFragment();
        Bundle args = new Bundle();
        args.putInt("ARG_DEALER_INDEX", dealerIndex);
        // Both bid lists travel as BidParcel lists, each bid written as its string form.
        args.putParcelableArrayList("ARG_BIDS", BidParcel.wrapBids(playedBids));
        args.putParcelableArrayList("ARG_LEGAL_BIDS", BidParcel.wrapBids(legalBids));
        args.putInt("ARG_NUM_CARDS_IN_HAND", numCardsInHand);
        fragment.setArguments(args);
        // Replacing under tag e swaps out any prompt already in the container above the south
        // hand; commitAllowingStateLoss lets the commit go through even after the activity's state
        // is saved, with the risk that it is lost on restore.
        transaction.replace(R.id.above_south_hand_fragment_container,  fragment, "e");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final void showBetweenHands() {
        PlayContext state = (PlayContext) gameState;
        // The newest round is the last in the list; with no rounds get(-1) throws
        // IndexOutOfBoundsException, so at least one round must be recorded.
        RoundRecord roundRecord = state.getRounds().get(state.getRounds().size() - 1);
        Fragment fragment = new HandScorePromptFragment();
        Bundle args = new Bundle();
        // The round record travels serialized inside a StateParcel.
        args.putParcelable(HandScorePromptFragment.ARG_ROUND_SCORE_KEY, new StateParcel(roundRecord));
        fragment.setArguments(args);
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.between_hands_fragment_container,  fragment, "g");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final SettingsStore getSettings() {
        // Returns the shared SettingsStore instance, the same one the other methods read directly.
        return SettingsStore.getInstance();
    }

    @Override
    public final String formatBidHint(final Bid bid) {
        // requireContext throws IllegalStateException when the fragment is not attached, before
        // any formatting runs.
        requireContext();
        // The hint is the bid's number as text, so a bid whose toInt is 4 fills the format string
        // with 4; the cast requires a bidding.Bid.
        String bidHint = String.valueOf(((bidding.Bid) bid).toInt());
        Object[] args = new Object[]{bidHint};
        Activity activity = getActivity();
        Resources resources = activity.getResources();
        return resources.getString(R.string.bid_dialog_bid_hint_format_string, args);
    }

    @Override
    public final CppGameContext getBidHelper() {
        return bidHelper;
    }
}
