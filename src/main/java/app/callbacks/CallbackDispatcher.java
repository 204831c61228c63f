/*
 * Routes callbacks from several game and settings components through one class, with kind and
 * target choosing what to do. For a TurnEvent, accept asks the seat's player for a move, paces and
 * shows it through the seat's ComputerMoveObserver if one exists, then publishes a MoveEvent. For
 * kind 16, the engine logs moves in batches of four and posts a CycleEndEvent every fourth move;
 * on that event it advances and posts a GameEndEvent once entry 0 reaches endGame. onSelect keeps
 * a CardSelectionPrompt's selection covering its selectable cards, and provideSummary describes
 * per-seat computer levels.
 */
package app.callbacks;

import android.content.SharedPreferences;

import androidx.preference.Preference;

import bridge.game.CardSelection;
import bridge.game.Seat;

import com.briteren.android.cards.preferences.PlayerComputerLevelsPreference;
import com.briteren.android.prinera.PrineRaApplication;
import com.briteren.android.prinera.R;
import com.briteren.cards.game.move.BidMove;
import com.briteren.cards.game.move.ClaimType;
import com.briteren.cards.game.move.Move;
import com.briteren.cards.game.move.PlayerMove;
import com.briteren.cards.game.move.UndoMove;

import engine.GameEngine;
import engine.TurnInfo;

import events.CycleEndEvent;
import events.GameEndEvent;
import events.GameEvent;
import events.MoveEvent;
import events.TurnEvent;

import game.BidPhase;
import game.GameRecord;
import game.PlayerObserver;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

import runner.GameRunner;

import app.prinera.tasks.CardSelectionPrompt;
import app.prinera.tasks.GameController;
import app.ui2.ComputerMoveObserver;
import app.ui2.ComputerMoveRunnable;
import app.ui2.UiRunnable;

public final class CallbackDispatcher implements GameController, Preference.SummaryProvider<Preference>, Consumer<Object> {

    /**
     * Picks the branch in accept: 16 treats target as a GameEngine, and any other value treats it
     * as a GameRunner. onSelect and provideSummary ignore it.
     */
    public final int kind;
    /**
     * Cast per entry point: GameEngine or GameRunner in accept, CardSelectionPrompt in onSelect,
     * PlayerComputerLevelsPreference in provideSummary, and View when ContentInputConnection reads
     * it.
     */
    public final Object target;
    

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    /**
     * Runs synchronously on the thread delivering the event; in the default branch that thread
     * stays blocked through chooseMove, the pacing sleep and the UI latch.
     */
    @Override
    public final void accept(Object event) {
        Object target = this.target;
        switch (kind) {
            case 16:
                GameEngine engine = (GameEngine) target;
                GameEvent gameEvent = (GameEvent) event;
                GameRecord record = engine.record;

                if (gameEvent instanceof MoveEvent) {

                    Move playedMove = ((MoveEvent) gameEvent).move;
                    ArrayList trickMoves = engine.cycleMoves;
                    // Moves of the current cycle accumulate in engine.cycleMoves; at four, their
                    // toString values are joined with "|" (moves A, B, C, D give "A|B|C|D"),
                    // written to moveLog, and both move lists are cleared so the next cycle starts
                    // empty.
                    trickMoves.add(playedMove);
                    if (trickMoves.size() == 4) {
                        // Throws NullPointerException here if the engine has no record, before
                        // anything is logged.
                        record.getClass();
                        ArrayList moveNames = new ArrayList();
                        Iterator it = trickMoves.iterator();
                        while (it.hasNext()) {
                            Move move = (Move) it.next();
                            moveNames.add(move.toString());
                            // An UndoMove anywhere in the batch clears the record's active move.
                            if (move instanceof UndoMove) {
                                record.activeMove = null;
                            }
                        }
                        record.moveLog.write(String.join("|", moveNames));
                        record.currentMoves.clear();
                        trickMoves.clear();
                    }
                    // moveCount keeps counting across cycles, unlike cycleMoves, so a
                    // CycleEndEvent fires on the 4th, 8th, 12th move and so on; going from 7 to 8
                    // posts one.
                    engine.moveCount = engine.moveCount + 1;
                    if (engine.moveCount % 4 == 0) {
                        engine.events.onNext(new CycleEndEvent());
                    }
                } else if (gameEvent instanceof CycleEndEvent) {
                    // Only entry 0's phase is checked after advancing, and a GameEndEvent is
                    // posted on each cycle end that finds it at endGame.
                    engine.advance();
                    if (record.getEntry(0).phase == BidPhase.endGame) {
                        engine.events.onNext(new GameEndEvent());
                    }
                }
                break;
            default:
                GameRunner runner = (GameRunner) target;
                GameEvent runnerEvent = (GameEvent) event;

                if (runnerEvent instanceof TurnEvent) {


                    // The same index selects both the observer and the player, so both arrays must
                    // be ordered alike.
                    int listenerIndex = ((TurnEvent) runnerEvent).player;
                    TurnInfo turnInfo = ((TurnEvent) runnerEvent).turnInfo;
                    // Fails with NullPointerException when the event carries no turn info.
                    turnInfo.getClass();


                    PlayerObserver observer = runner.observers[listenerIndex];


                    // A null observer skips the UI notice, the pacing and the latch, so the move
                    // is published as soon as it is chosen.
                    if (observer != null) {
                        ComputerMoveObserver uiObserver = (ComputerMoveObserver) observer;
                        uiObserver.activity.runOnUiThread(new UiRunnable(15, uiObserver));
                        // The timer starts before chooseMove, so the measured time elapsed includes
                        // the player's own thinking.
                        uiObserver.waitStart = System.currentTimeMillis();
                    }


                    Move chosenMove = runner.players.get(listenerIndex).chooseMove(listenerIndex, turnInfo.state);
                    

                    Subject<Object> notificationChannel = runner.engine.events;
                    if (observer != null) {


                        ComputerMoveObserver uiObserver = (ComputerMoveObserver) observer;
                        // A fresh latch per turn, set before the move is posted to the UI thread,
                        // so the await below waits on this turn's latch and not on an earlier one
                        // already released.
                        uiObserver.latch = new CountDownLatch(1);
                        
                        // Only card plays, claims and bids are paced and update the average; other
                        // moves go straight to the UI.
                        if (chosenMove.isPlayCard()
                                || (chosenMove instanceof PlayerMove && ((PlayerMove) chosenMove).type == ClaimType.claim)
                                || chosenMove instanceof BidMove) {
                            long elapsed = System.currentTimeMillis() - uiObserver.waitStart;
                            // Wait out the configured minimum think time and the running average of past think times.
                            long[] thinkTimes = {0L, 250L, 500L, 1000L, 2000L, 4000L};
                            SharedPreferences preferences = PrineRaApplication.appPreferences.prefs;
                            long minThinkTime = preferences.contains("minComputerThinkTime")
                                    ? thinkTimes[preferences.getInt("minComputerThinkTime", 0)] : 0L;
                            // The delay is the larger shortfall against the minimum or the
                            // average, never below zero. With a minimum of 500, an average of 300
                            // and elapsed = 120, the delay is 380 ms.
                            long computerDelay = Math.max(Math.max(minThinkTime - elapsed, 0L),
                                    Math.max(ComputerMoveObserver.POLL_INTERVAL_MS - elapsed, 0L));
                            // Shortfalls of 10 ms or less are not slept.
                            if (computerDelay > 10L) {
                                try {
                                    Thread.sleep(computerDelay);
                                } catch (InterruptedException interruptedException) {
                                    // An interrupted sleep is only printed, and the move still
                                    // goes ahead.
                                    interruptedException.printStackTrace();
                                }
                            }
                            // elapsed was measured before the sleep, so the average follows the
                            // player's own think time, not the added delay.
                            long average = ComputerMoveObserver.POLL_INTERVAL_MS;
                            // The average rises fast and falls slowly. With an average of 300,
                            // elapsed = 500 gives 440, and elapsed = 100 gives 240.
                            if (elapsed > average) {
                                ComputerMoveObserver.POLL_INTERVAL_MS = (long) (((double) elapsed * 0.7d) + ((double) average * 0.3d));
                            } else {
                                ComputerMoveObserver.POLL_INTERVAL_MS = (long) (((double) elapsed * 0.3d) + ((double) average * 0.7d));
                            }
                        }
                        // Mode 0 shows the chosen move on the UI thread.
                        ComputerMoveRunnable showMove = new ComputerMoveRunnable(uiObserver, chosenMove, 0);
                        uiObserver.activity.runOnUiThread(showMove);

                        try {
                            // Blocks this thread until the latch is counted down, so the MoveEvent
                            // below is published only after that.
                            uiObserver.latch.await();
                        } catch (InterruptedException e) {
                            // An interrupt is only logged, and the move is still published.
                            ComputerMoveObserver.LOG.info("interrupted");
                        }
                    }

                    // Published for every TurnEvent, with or without an observer, onto the
                    // runner's engine event subject.
                    notificationChannel.onNext(new MoveEvent(chosenMove));
                }
                break;
        }
    }   

    

    /**
     * Changes selectedCards in place rather than building a new selection.
     */
    @Override
    public final void onSelect(CardSelection selectedCards) {

        ArrayList cards;
        // Built from the prompt's selectableCards so its bit words can be compared with and merged
        // into the selection.
        CardSelection selectable = new CardSelection(((CardSelectionPrompt) this.target).selectableCards);

        if (!selectedCards.containsAll(selectable)) {
            // Add the selectable cards to the selection and recount it.
            int word;
            int[] selectedWords = selectedCards.bits.words;
            int[] selectableWords = selectable.bits.words;
            int total = 0;
            int i;
            // Each of the five words is ORed in place and its set bits counted through the lookup
            // table, so count matches the merged bits; three selected cards plus two other
            // selectable ones give 5, and shared cards count once.
            for (i = 0; i < 5; i++) {
                word = selectedWords[i] | selectableWords[i];
                total += CardSelection.LOOKUP.table.bitCounts[word];
                selectedWords[i] = word;
            }
            selectedCards.count = total;
            // The merged cards go back to the hand layout so it shows them selected.
            cards = selectedCards.getCards();

            ((CardSelectionPrompt) this.target).handLayout.setSelectedCards(cards);
        } else {
            // When the selection already covers every selectable card, a prompt needing exactly
            // one card and showing no button (buttonRes -1) closes at once.
            boolean autoConfirm = ((CardSelectionPrompt) this.target).minCards == 1
                    && ((CardSelectionPrompt) this.target).minCards == ((CardSelectionPrompt) this.target).maxCards
                    && ((CardSelectionPrompt) this.target).buttonRes == -1;
            if (autoConfirm) {
                ((CardSelectionPrompt) this.target).dismissPrompt();
            }
        }
        ((CardSelectionPrompt) this.target).updatePromptState();
    }



    /**
     * Summarises a comma-separated string of per-seat levels, paired with seats in North, East,
     * South, West order.
     */
    @Override
    public final CharSequence provideSummary(Preference preference) {
        PlayerComputerLevelsPreference levelsPreference = (PlayerComputerLevelsPreference) this.target;
        String value = levelsPreference.getSharedPreferences().getString(levelsPreference.getKey(), "");
        String[] levels = value.split(",");
        // i ends as 1 when every entry equals the first and as 0 at the first mismatch: "2,2,2,2"
        // gives 1 and "2,3,2,2" gives 0. A single entry counts as uniform.
        int i = 1;
        // Check whether every player has the same level.
        while (true) {
            if (i >= levels.length) {
                i = 1;
                break;
            } else if (!levels[0].equals(levels[i])) {
                i = 0;
                break;
            } else {
                i++;
            }
        }
        if (i != 0) {
            String level = value.split(",")[0];
            // A shared level "C" maps to the second-to-last main-screen entry; numeric levels are
            // 1-based, so "3" gives entry 2.
            if ("C".equals(level)) {
                return (CharSequence) levelsPreference.mainScreenLevels.get(levelsPreference.mainScreenLevels.size() - 2);
            }
            return (CharSequence) levelsPreference.mainScreenLevels.get(Integer.valueOf(level).intValue() - 1);
        }
        // With mixed levels, each seat's value is looked up in levelValues and its abbreviation
        // taken from abbreviatedLevels at that index; the four are then formatted with the seat
        // names.
        ArrayList abbreviations = new ArrayList();
        if (!value.isEmpty()) {
            for (String level : value.split(",")) {
                abbreviations.add((String) levelsPreference.abbreviatedLevels.get(levelsPreference.levelValues.indexOf(level)));
            }
        }
        return levelsPreference.getContext().getString(R.string.custom_level_dialog_preference_summary,
                new Object[]{levelsPreference.playerNamesMap.get(Seat.NORTH), abbreviations.get(0), levelsPreference.playerNamesMap.get(Seat.EAST), abbreviations.get(1), levelsPreference.playerNamesMap.get(Seat.SOUTH), abbreviations.get(2), levelsPreference.playerNamesMap.get(Seat.WEST), abbreviations.get(3)});
    }


}
