package app.prinera.tasks;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ai.AiMovePlayer;
import app.ai.CppGameContext;
import app.ai.GameSettings;
import app.prinera.ui.SettingsStore;
import app.rules.RuleOptions;
import app.ui.TaskRunnable;
import app.ui2.ActionClickListener;
import app.ui2.AdType;
import app.ui2.AppPreferences;
import app.ui2.AppPreferencesActivity;
import app.ui2.AutoPlayMode;
import app.ui2.ClaimChoiceFragment;
import app.ui2.ClaimResultFragment;
import app.ui2.ComputerMoveObserver;
import app.ui2.DismissMode;
import app.ui2.EnumParser;
import app.ui2.InterstitialAdManager;
import app.ui2.InterstitialEventListener;
import app.ui2.LastTrickPromptFragment;
import app.ui2.PlayInputMode;
import app.ui2.PromptPolicy;
import app.ui2.RoundScoresDialogFragment;
import app.ui2.WinAnimationFragment;

import bridge.game.Card;
import bridge.game.CardSelection;
import bridge.game.Seat;

import com.briteren.android.cards.PlayActivity;
import com.briteren.android.cards.layout.HandLayout;
import com.briteren.android.prinera.PrineRaApplication;
import com.briteren.android.prinera.R;
import com.briteren.android.prinera.db.DealStatistics;
import com.briteren.android.prinera.db.GameStatistics;
import com.briteren.android.prinera.db.StatisticsDatabase;
import com.briteren.cards.game.move.BidMove;
import com.briteren.cards.game.move.ClaimType;
import com.briteren.cards.game.move.GameStartMove;
import com.briteren.cards.game.move.Move;
import com.briteren.cards.game.move.PlayerMove;
import com.google.gson.Gson;

import engine.GameEngine;

import events.GameEndEvent;

import game.BidPhase;
import game.GameState;
import game.MovePlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import runner.GameRunner;

/**
 * The play screen's driver. It runs the game on a GameRunner with the person at the play-as seat
 * and computer players at the others, shows each state the person must see, takes the person's
 * moves into pendingMoves, animates the computer's moves through applyMove, and saves the game
 * under "gameJson" as it goes.
 */
public abstract class CardGameFragment extends Fragment {

    public static final Logger LOG = LoggerFactory.getLogger(CardGameFragment.class);

    /** The saved game: the rules, the deal seed and the move log. */
    public static final class SavedGame {
        public String config;
        public String playerComputerLevels;
        public boolean computerCanClaim;
        public boolean computerClaimsOnFirstTrick;
        public boolean computerAlwaysAcceptsClaims;
        public long seed;
        public List<String> moves;
    }

    public GameState gameState;
    public GameEngine engine;
    public GameRunner runner;
    public final LinkedBlockingQueue<Move> pendingMoves = new LinkedBlockingQueue<>();
    public boolean lastMoveWasUndo;
    /** The computer's suggestion for the person's move, once asked for. */
    public Move pendingSuggestion;
    public boolean differenceShown;
    public boolean whenDifferentHintShown;
    public CardSelectionPrompt activePrompt;
    public bridge.game.Bid pendingBid;
    public boolean bidFragmentVisible;
    public final Handler handler = new Handler(Looper.getMainLooper());
    private View tableView;
    private boolean paused = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tableView = inflater.inflate(getArguments().getInt("layoutId"), container, false);
        return tableView;
    }

    public BaseTableLayout getTableLayout() {
        return (BaseTableLayout) tableView;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        startGame();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        runner.stop();
        saveGame();
    }

    public final boolean isPaused() {
        return paused;
    }

    /** The seat the person plays. */
    public final int getPlayerIndex() {
        return PrineRaApplication.appPreferences.getPlayAsDirection();
    }

    public SettingsStore getSettings() {
        return SettingsStore.getInstance();
    }

    // ---- the game -------------------------------------------------------------------------

    /**
     * Continues the saved game, or deals a new one seeded by the deal sequence id when one was
     * given. Prompts left from before (restored with a recreated screen) go; the state shows its own.
     */
    public final void startGame() {
        clearPrompts();
        String json = PrineRaApplication.appPreferences.prefs.getString("gameJson", null);
        SavedGame saved;
        if (json != null) {
            saved = new Gson().fromJson(json, SavedGame.class);
        } else {
            GameSettings current = getSettings().getGameSettings();
            saved = new SavedGame();
            saved.config = current.toConfigString();
            saved.playerComputerLevels = current.playerComputerLevels;
            saved.computerCanClaim = current.computerCanClaim;
            saved.computerClaimsOnFirstTrick = current.computerClaimsOnFirstTrick;
            saved.computerAlwaysAcceptsClaims = current.computerAlwaysAcceptsClaims;
            Bundle args = getArguments();
            saved.seed = args.containsKey("ARG_DEAL_SEQUENCE_ID") ? args.getLong("ARG_DEAL_SEQUENCE_ID") : new Random().nextLong();
            saved.moves = new ArrayList<>();
        }
        GameSettings settings = new GameSettings(saved.config);
        settings.playerComputerLevels = saved.playerComputerLevels;
        settings.computerSettings = getSettings().getComputerSettings();
        settings.computerCanClaim = saved.computerCanClaim;
        settings.computerClaimsOnFirstTrick = saved.computerClaimsOnFirstTrick;
        settings.computerAlwaysAcceptsClaims = saved.computerAlwaysAcceptsClaims;
        int local = getPlayerIndex();
        engine = new GameEngine(settings, saved.seed, local);
        engine.replay(saved.moves);
        pendingMoves.clear();
        List<MovePlayer> players = new ArrayList<>();
        String[] levels = settings.playerComputerLevels.split(",");
        runner = new GameRunner(engine, players);
        for (int seat = 0; seat < 4; seat++) {
            if (seat == local) {
                players.add(this::chooseMove);
            } else {
                players.add(new AiMovePlayer(new CppGameContext(), settings, seat, levels[seat]));
                runner.observers[seat] = new ComputerMoveObserver(seat, (PlayActivity) getActivity());
            }
        }
        engine.events.subscribe(event -> {
            if (event instanceof GameEndEvent) {
                handler.post(this::endGame);
            }
        });
        if (saved.moves.isEmpty()) {
            RuleOptions options = new RuleOptions();
            gameState = engine.record.getEntry(0);
            addRuleOptions(options);
            Analytics.getInstance().logEvent(options.bundle, "game_start");
        }
        showState(GameEngine.copy(engine.record.getEntry(0)), false);
        runner.start();
    }

    /** A new game with the current settings, after the person confirmed it. */
    public final void newGame() {
        runner.stop();
        PrineRaApplication.appPreferences.clearSavedGame();
        startGame();
    }

    public final void saveGame() {
        GameState state = engine.record.getEntry(0);
        if (state.phase == BidPhase.endGame) {
            PrineRaApplication.appPreferences.clearSavedGame();
            return;
        }
        SavedGame saved = new SavedGame();
        GameSettings settings = (GameSettings) state.settings;
        saved.config = settings.toConfigString();
        saved.playerComputerLevels = settings.playerComputerLevels;
        saved.computerCanClaim = settings.computerCanClaim;
        saved.computerClaimsOnFirstTrick = settings.computerClaimsOnFirstTrick;
        saved.computerAlwaysAcceptsClaims = settings.computerAlwaysAcceptsClaims;
        saved.seed = engine.seed;
        synchronized (engine.record.moveLog) {
            saved.moves = new ArrayList<>(engine.record.moveLog.lines);
        }
        PrineRaApplication.appPreferences.prefs.edit().putString("gameJson", new Gson().toJson(saved)).apply();
    }

    /**
     * The person's seat, on the runner's thread. When the person decides in this state, or the
     * screen paces it (a deal, a trick to collect, the scores), the state is shown and the seat
     * waits for the move the screen makes; otherwise it answers at once.
     */
    private Move chooseMove(int seat, GameState state) {
        boolean decides = (state.phase == BidPhase.bidBid || state.phase == BidPhase.playPlayTrick)
                && state.activePlayer != null && state.activePlayer == seat
                || state.phase == BidPhase.playClaimChoice && state.claimer != seat;
        boolean paces = Arrays.asList(BidPhase.dealStart, BidPhase.bidEnd, BidPhase.playEndTrick,
                BidPhase.playClaimAccepted, BidPhase.playClaimRejected, BidPhase.scoreScore, BidPhase.endHandAd).contains(state.phase);
        if (!decides && !paces) {
            // Only a move made earlier in this cycle, by a seat before this one, is not in the
            // state yet; the table then already shows it.
            if (state.activePlayer == null || state.activePlayer >= seat) {
                GameState shown = GameEngine.copy(state);
                handler.post(() -> showState(shown, false));
            }
            return new GameStartMove(seat, state.phase);
        }
        saveGame();
        GameState shown = GameEngine.copy(state);
        handler.post(() -> showState(shown, true));
        try {
            return pendingMoves.take();
        } catch (InterruptedException e) {
            return new GameStartMove(seat, state.phase);
        }
    }

    /** Shows a state, and when asked to, what the person must do in it. */
    public final void showState(GameState state, boolean prompt) {
        if (paused) {
            return;
        }
        gameState = state;
        getTableLayout().setTableState(state);
        if (!prompt) {
            return;
        }
        // A suggestion belongs to the decision it was made for; after an undo, what the undone
        // states showed goes.
        pendingSuggestion = null;
        if (lastMoveWasUndo) {
            clearPrompts();
        }
        switch (state.phase) {
            case dealStart:
                showDeal();
                break;
            case bidBid:
                showBidFragment();
                break;
            case bidEnd:
                animateHandEnd();
                break;
            case playPlayTrick:
                requestCard();
                break;
            case playEndTrick:
                collectTrick();
                break;
            case playClaimChoice:
                showClaimChoice();
                break;
            case playClaimAccepted:
            case playClaimRejected:
                showFragment(new ClaimResultFragment(), "ARG_ACCEPTED", state.phase == BidPhase.playClaimAccepted);
                break;
            case scoreScore:
                if (getSettings().prefs.getBoolean("showHandOver", true)) {
                    showBetweenHands();
                } else {
                    resumeGame();
                }
                break;
            case endHandAd:
                showInterstitial();
                break;
            default:
                advanceGame();
                break;
        }
    }

    /**
     * The break between hands: with ads on, a loaded interstitial past its grace time shows and
     * the game goes on when it closes; otherwise the game goes on at once.
     */
    private void showInterstitial() {
        InterstitialAdManager ads = ((AppPreferencesActivity) getActivity()).interstitialAdManager;
        if (PrineRaApplication.appPreferences.getAdChoice() == AdType.REMOVE_ADS || ads == null || ads.ad == null
                || !ads.isPastInstallGrace()) {
            advanceGame();
            return;
        }
        ads.pendingAction = this::advanceGame;
        ads.ad.setFullScreenContentCallback(new InterstitialEventListener(ads));
        ads.ad.show(getActivity());
    }

    /**
     * Lets the person tap one of the legal cards, or pick one and tap the trick; a lone legal card
     * may play itself. Play hints show always, or refuse a card other than the hint once.
     */
    private void requestCard() {
        HandLayout hand = getTableLayout().getHandLayoutAt(getPlayerIndex());
        List<Card> legal = engine.legalCards(gameState, getPlayerIndex());
        hand.playableCards = legal;
        hand.updateDimmedCards();
        PromptPolicy hints = getSettings().getPlayHintsType();
        whenDifferentHintShown = false;
        if (hints != PromptPolicy.WHEN_ASKED) {
            prepareSuggestion();
        }
        if (hints == PromptPolicy.ALWAYS) {
            showSuggestion();
        }
        GameController play = new HintCallback(this, hints == PromptPolicy.WHEN_DIFFERENT, getPlayerIndex());
        if (getSettings().getSelectCardMethod() == PlayInputMode.TAP_TRICK) {
            getTableLayout().setTrickOnClickListener(new ActionClickListener(getTableLayout(), hand, play, 2));
        } else {
            hand.selectionListener = play;
        }
        AutoPlayMode autoPlay = getSettings().getAutoPlayChoice();
        if (autoPlay == AutoPlayMode.AUTO_PLAY_SINGLE_CARD && legal.size() == 1
                || autoPlay == AutoPlayMode.AUTO_PLAY_LAST_CARD_OF_HAND && gameState.hands.cardsInSlot(getPlayerIndex()).count == 1) {
            play.onSelect(new CardSelection(legal));
        }
    }

    /** The full trick goes to its winner on a tap, or by itself when the setting says so. */
    private void collectTrick() {
        AppPreferences preferences = PrineRaApplication.appPreferences;
        DismissMode mode = (DismissMode) preferences.getEnumPreference("autoFinishPlayType",
                AppPreferences.DEFAULT_AUTO_FINISH, new EnumParser(16));
        if (mode == DismissMode.AUTO_DISMISS_TRICK) {
            handler.postDelayed(new TaskRunnable(this, 16, new TaskRunnable(this, 14, getTableLayout())),
                    preferences.scaleDelay(1000, 300));
        } else {
            getTableLayout().setTrickOnClickListener(view -> {
                getTableLayout().setTrickOnClickListener(null);
                new TaskRunnable(this, 14, getTableLayout()).run();
            });
        }
    }

    private void showClaimChoice() {
        if (getSettings().prefs.getBoolean("alwaysAcceptClaims", false)) {
            submitMove(new PlayerMove(getPlayerIndex(), gameState.phase, ClaimType.claimAccept));
            return;
        }
        Bundle args = new Bundle();
        args.putString("ARG_NAME", getSettings().getPlayerName(Seat.get(gameState.claimer)));
        ClaimChoiceFragment fragment = new ClaimChoiceFragment();
        fragment.setArguments(args);
        getChildFragmentManager().beginTransaction().replace(R.id.between_hands_fragment_container, fragment, "c").commitAllowingStateLoss();
    }

    private void showFragment(Fragment fragment, String key, boolean value) {
        Bundle args = new Bundle();
        args.putBoolean(key, value);
        fragment.setArguments(args);
        getChildFragmentManager().beginTransaction().replace(R.id.between_hands_fragment_container, fragment, "r").commitAllowingStateLoss();
    }

    /** The achievements, no saved game left, the win animation when the person won, and the final scores. */
    private void endGame() {
        if (paused) {
            return;
        }
        gameState = GameEngine.copy(engine.record.getEntry(0));
        getTableLayout().setTableState(gameState);
        awardAchievements();
        StatisticsDatabase.getInstance().getGameStatisticsDao().runInTransaction(new GameStatistics(app.diagnostics.GameType.STANDARD,
                ((GameSettings) gameState.settings).playerComputerLevels, new ArrayList<>(gameState.scoreSummary.totals)));
        PrineRaApplication.appPreferences.clearSavedGame();
        if (gameState.winners.contains(getPlayerIndex())) {
            WinAnimationFragment win = new WinAnimationFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.between_hands_fragment_container, win, "w").commitNow();
            win.startAnimation(this::showFinalScores);
            new TaskRunnable(win, 12, getActivity()).run();
        } else {
            showFinalScores();
        }
    }

    private void showFinalScores() {
        RoundScoresDialogFragment fragment = new RoundScoresDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("ROUND_SCORES_PARCELABLE", new ArrayList<>(gameState.getRounds()));
        args.putSerializable("TOTAL_SCORE_PARCELABLE", new ArrayList<>(gameState.scoreSummary.totals));
        args.putStringArrayList("PLAYER_NAMES_PARCELABLE", getSettings().getPlayerNamesList());
        fragment.setArguments(args);
        getChildFragmentManager().beginTransaction().replace(R.id.between_hands_fragment_container, fragment, "s").commitAllowingStateLoss();
    }

    // ---- the person's moves ---------------------------------------------------------------

    /** The person's move: a card goes to the trick at once, as a computer's does, and the move to the game. */
    public final void makeMove(Move move) {
        HandLayout hand = getTableLayout().getHandLayoutAt(getPlayerIndex());
        hand.selectionListener = null;
        if (move.isPlayCard()) {
            applyMove(move, () -> { });
        }
        new TaskRunnable(this, 15, move).run();
    }

    public final void submitMove(Move move) {
        makeMove(move);
    }

    /** The game goes on past a state the screen has finished showing. */
    public final void advanceGame() {
        makeMove(new GameStartMove(getPlayerIndex(), gameState.phase));
    }

    public final void resumeGame() {
        if (gameState.phase == BidPhase.scoreScore) {
            recordHand(gameState.getRounds().get(gameState.getRounds().size() - 1));
        }
        advanceGame();
    }

    /** Adds the finished hand to the statistics. */
    private void recordHand(app.ai.RoundRecord round) {
        DealStatistics deal = new DealStatistics();
        deal.gameType = app.diagnostics.GameType.STANDARD.toString();
        deal.aiLevel = ((GameSettings) gameState.settings).playerComputerLevels;
        deal.trumpSuit = String.valueOf(round.state.trumpSuit);
        int[] score = new int[4];
        int[] won = new int[4];
        int[] bid = new int[4];
        int[] taken = new int[4];
        for (int seat = 0; seat < 4; seat++) {
            score[seat] = (Integer) round.points.get(seat);
            bid[seat] = ((bidding.Bid) round.state.bids.get(seat)).toInt();
            taken[seat] = (Integer) round.tricksTaken.get(seat);
            won[seat] = bid[seat] == taken[seat] ? 1 : 0;
        }
        deal.northScore = score[0]; deal.eastScore = score[1]; deal.southScore = score[2]; deal.westScore = score[3];
        deal.northHandWon = won[0]; deal.eastHandWon = won[1]; deal.southHandWon = won[2]; deal.westHandWon = won[3];
        deal.northBid = bid[0]; deal.eastBid = bid[1]; deal.southBid = bid[2]; deal.westBid = bid[3];
        deal.northTricksTaken = taken[0]; deal.eastTricksTaken = taken[1]; deal.southTricksTaken = taken[2]; deal.westTricksTaken = taken[3];
        StatisticsDatabase.getInstance().getDealStatisticsDao().runInTransaction(deal);
    }

    /** Shows the tricks of this hand one by one. */
    public final void showLastTricks() {
        if (gameState == null || gameState.tricks == null || gameState.tricks.isEmpty()) {
            return;
        }
        LastTrickPromptFragment fragment = new LastTrickPromptFragment();
        Bundle args = new Bundle();
        args.putSerializable("ARG_TRICKS", new ArrayList<>(gameState.tricks));
        fragment.setArguments(args);
        getChildFragmentManager().beginTransaction().replace(R.id.between_hands_fragment_container, fragment, "t").commitAllowingStateLoss();
    }

    public final void onContinue() {
        advanceGame();
    }

    /** Shows a computer seat's move, then runs onApplied. */
    public final void applyMove(Move move, Runnable onApplied) {
        View spinner = getActivity().findViewById(R.id.progress_spinner);
        if (spinner != null) {
            spinner.setVisibility(View.GONE);
        }
        if (move instanceof BidMove) {
            animateBidTaken(move, onApplied);
        } else if (move.isPlayCard()) {
            BaseTableLayout table = getTableLayout();
            HandLayout hand = table.getHandLayoutAt(move.playerIndex);
            List<Card> cards = hand.getCards();
            int index = cards.indexOf(((PlayerMove) move).card);
            table.playSound(2);
            new PlayCardTask(table, ((PlayerMove) move).card, hand, Math.max(index, 0), onApplied, 1).run();
        } else {
            onApplied.run();
        }
    }

    // ---- hints -----------------------------------------------------------------------------

    /** Asks the computer what it would do in the person's place. */
    public final void prepareSuggestion() {
        AiMovePlayer computer = new AiMovePlayer(getBidHelper(), gameState.settings, getPlayerIndex(), "6");
        pendingSuggestion = computer.getMove(gameState);
        // The person has no claim control: asked again, the computer names the card it would lead.
        if (pendingSuggestion instanceof PlayerMove && ((PlayerMove) pendingSuggestion).type == ClaimType.claim) {
            pendingSuggestion = computer.getMove(gameState);
        }
    }

    public final Move getSuggestedMove() {
        if (pendingSuggestion == null) {
            prepareSuggestion();
        }
        return pendingSuggestion;
    }

    public final void showSuggestion() {
        showHint(getSuggestedMove());
    }

    public final void showBidHint() {
        prepareSuggestion();
        showSuggestion();
    }

    /** Shows a suggested move: a bid as text, a card raised in the hand. */
    public final void showHint(Move move) {
        whenDifferentHintShown = true;
        if (move instanceof BidMove) {
            android.widget.Toast.makeText(getContext(), formatBidHint(((BidMove) move).bid), android.widget.Toast.LENGTH_LONG).show();
        } else if (move.isPlayCard()) {
            getTableLayout().getHandLayoutAt(move.playerIndex).setSelectedCards(new ArrayList<>(Arrays.asList(((PlayerMove) move).card)));
        }
    }

    public final void confirmHint(Runnable action) {
        action.run();
    }

    public final List<Card> getHintCards(Move move) {
        return move.isPlayCard() ? Arrays.asList(((PlayerMove) move).card) : new ArrayList<>();
    }

    public final List<Card> getSelectableCards(Move move) {
        return engine.legalCards(gameState, move.playerIndex);
    }

    public final boolean isSameSelection(int playerIndex, CardSelection a, CardSelection b) {
        return a.containsAll(b) && b.containsAll(a);
    }

    public final boolean isValidSelection(int playerIndex, CardSelection selection, CardSelection selectable) {
        return selectable.containsAll(selection);
    }

    public final void refreshHand(boolean animate) {
        getTableLayout().getHandLayoutAt(getPlayerIndex()).updateDimmedCards();
    }

    public final void updateControls() {
        getActivity().invalidateOptionsMenu();
    }

    public final void prepareTrickCollection() {
        getTableLayout().setTrickOnClickListener(null);
    }

    /** Takes away the prompts, the trick's tap and the trick collection that an earlier state left. */
    private void clearPrompts() {
        prepareTrickCollection();
        handler.removeCallbacksAndMessages(null);
        getChildFragmentManager().getFragments().forEach(f -> getChildFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss());
    }

    // ---- hooks of the game type --------------------------------------------------------------

    /** The bid-end animation; other phases go straight on. */
    public void animateHandEnd() {
        resumeGame();
    }

    public void addRuleOptions(RuleOptions ruleOptions) {
    }

    public void openReviewActivity() {
    }

    public void animateBidTaken(Move move, Runnable action) {
        action.run();
    }

    public abstract void awardAchievements();

    public abstract void showDeal();

    public abstract void showBidFragment();

    public abstract void showBetweenHands();

    public abstract String formatBidHint(bridge.game.Bid bid);

    public abstract CppGameContext getBidHelper();
}
