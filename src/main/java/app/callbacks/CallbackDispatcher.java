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
import game.MovePlayer;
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

/**
 * Routes every interface callback by kind onto the single target object. The target's runtime type
 * must match the kind used, or the casts below throw ClassCastException.
 */
public final class CallbackDispatcher implements GameController, Preference.SummaryProvider<Preference>, Consumer<Object> {

    public final int kind;
    public final Object target;
    

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void accept(Object event) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 16:
                GameEngine engine = (GameEngine) target;
                GameEvent gameEvent = (GameEvent) event;
                GameRecord record = engine.record;

                // Moves are grouped in fours. The fourth move flushes the group to the move log,
                // and a ResetMove in the group clears the active move.
                if (gameEvent instanceof MoveEvent) {

                    Move moveDesc = ((MoveEvent) gameEvent).move;
                    ArrayList listMovesDesc = engine.trickMoves;
                    listMovesDesc.add(moveDesc);
                    if (listMovesDesc.size() == 4) {
                        record.getClass();
                        ArrayList moveNames = new ArrayList();
                        Iterator it = listMovesDesc.iterator();
                        while (it.hasNext()) {
                            Move move = (Move) it.next();
                            moveNames.add(move.toString());
                            if (move instanceof UndoMove) {
                                record.activeMove = null;
                            }
                        }
                        // For example, moves A, B, C, D are written as the single line "A|B|C|D".
                        record.moveLog.write(String.join("|", moveNames));
                        record.currentMoves.clear();
                        listMovesDesc.clear();
                    }
                    // moveCount keeps counting across groups. A CycleEndEvent is posted after
                    // every fourth move overall, so moves 4, 8 and 12 each post one.
                    engine.moveCount = engine.moveCount + 1;
                    if (engine.moveCount % 4 == 0) {
                        engine.events.onNext(new CycleEndEvent());
                    }
                } else if (gameEvent instanceof CycleEndEvent) {
                    // The engine advances before the phase check, so the check sees the state
                    // after the cycle ends.
                    engine.advance();
                    if (record.getEntry(0).phase == BidPhase.endGame) {
                        engine.events.onNext(new GameEndEvent());
                    }
                }
                break;
            default:
                GameRunner runner = (GameRunner) target;
                GameEvent gameEvent2 = (GameEvent) event;

                if (gameEvent2 instanceof TurnEvent) {


                    int listenerIndex = ((TurnEvent) gameEvent2).player;
                    TurnInfo turnInfo = ((TurnEvent) gameEvent2).turnInfo;
                    // Null check only: a TurnEvent without turn info fails here.
                    turnInfo.getClass();


                    PlayerObserver observer = ((PlayerObserver[]) runner.observers)[listenerIndex];


                    // A seat with no observer gets no UI start, no pacing and no latch. Its move
                    // is posted as soon as it is chosen.
                    if (observer != null) {
                        ComputerMoveObserver uiObserver = (ComputerMoveObserver) observer;
                        uiObserver.activity.runOnUiThread(new UiRunnable(15, uiObserver));
                        // The timer starts before chooseMove, so the measured time j includes the
                        // player's own thinking.
                        uiObserver.waitStart = System.currentTimeMillis();
                    }


                    Move chosenMove = ((MovePlayer) runner.players.get(listenerIndex)).chooseMove(listenerIndex, turnInfo.state);
                    

                    Subject<Object> notificationChannel = runner.engine.events;
                    if (observer != null) {


                        ComputerMoveObserver uiObserver = (ComputerMoveObserver) observer;
                        // A fresh latch is set before the UI task is queued, so the UI side always
                        // counts down the latch this thread waits on.
                        uiObserver.latch = new CountDownLatch(1);
                        
                        if (chosenMove.isPlayCard()
                                || (chosenMove instanceof PlayerMove && ((PlayerMove) chosenMove).type == ClaimType.claim)
                                || chosenMove instanceof BidMove) {
                            long j = System.currentTimeMillis() - uiObserver.waitStart;
                            // Wait out the configured minimum think time and the running average of past think times.
                            long[] thinkTimes = {0L, 250L, 500L, 1000L, 2000L, 4000L};
                            SharedPreferences preferences = PrineRaApplication.appPreferences.prefs;
                            // The preference stores an index into thinkTimes, not milliseconds. A
                            // missing key means no minimum, and an index outside 0..5 throws.
                            long minThinkTime = preferences.contains("minComputerThinkTime")
                                    ? thinkTimes[preferences.getInt("minComputerThinkTime", 0)] : 0L;
                            // The delay is the larger shortfall against the minimum or the
                            // average, never below zero. With a minimum of 500, an average of 300
                            // and j = 120, the delay is 380 ms.
                            long computerDelay = Math.max(Math.max(minThinkTime - j, 0L),
                                    Math.max(ComputerMoveObserver.POLL_INTERVAL_MS - j, 0L));
                            // Delays of 10 ms or less are skipped.
                            if (computerDelay > 10L) {
                                try {
                                    Thread.sleep(computerDelay);
                                } catch (InterruptedException interruptedException) {
                                    interruptedException.printStackTrace();
                                }
                            }
                            long average = ComputerMoveObserver.POLL_INTERVAL_MS;
                            // The average rises fast and falls slowly. With an average of 300, j =
                            // 500 gives 440, and j = 100 gives 240.
                            if (j > average) {
                                ComputerMoveObserver.POLL_INTERVAL_MS = (long) (((double) j * 0.7d) + ((double) average * 0.3d));
                            } else {
                                ComputerMoveObserver.POLL_INTERVAL_MS = (long) (((double) j * 0.3d) + ((double) average * 0.7d));
                            }
                        }
                        ComputerMoveRunnable hintMove = new ComputerMoveRunnable(uiObserver, chosenMove, 0);
                        uiObserver.activity.runOnUiThread(hintMove);

                        try {
                            // This thread blocks until the UI counts the latch down. An interrupt
                            // is only logged, and the move is still posted.
                            uiObserver.latch.await();
                        } catch (InterruptedException e) {
                            ComputerMoveObserver.LOG.info("interrupted");
                        }
                    }

                    notificationChannel.onNext(new MoveEvent(chosenMove));
                }
                break;
        }
    }   

    

    @Override
    public final void onSelect(CardSelection selectedCards) {

        ArrayList cards;
        CardSelection cardSet2 = new CardSelection(((CardSelectionPrompt) this.target).selectableCards);

        // Once the first branch runs, the selection holds every selectable card.
        if (!selectedCards.containsAll(cardSet2)) {
            // Add the selectable cards to the selection and recount it.
            int numCards;
            int[] numCards2 = selectedCards.bits.words;
            int[] countsPerRank = cardSet2.bits.words;
            int total = 0;
            int i;
            for (i = 0; i < 5; i++) {
                // The selection's words are updated in place, and count is recomputed from the
                // merged words rather than adjusted.
                numCards = numCards2[i] | countsPerRank[i];
                total += ((byte[]) CardSelection.LOOKUP.table.bitCounts)[numCards];
                numCards2[i] = numCards;
            }
            selectedCards.count = total;
            cards = selectedCards.getCards();

            ((CardSelectionPrompt) this.target).handLayout.setSelectedCards(cards);
        } else {
            // Auto-confirm happens only when exactly one card is both the minimum and the maximum
            // and no explicit confirmation is required.
            boolean autoConfirm = ((CardSelectionPrompt) this.target).minCards == 1
                    && ((CardSelectionPrompt) this.target).minCards == ((CardSelectionPrompt) this.target).maxCards
                    && ((CardSelectionPrompt) this.target).buttonRes == -1;
            if (autoConfirm) {
                ((CardSelectionPrompt) this.target).dismissPrompt();
            }
        }
        ((CardSelectionPrompt) this.target).updatePromptState();
    }



    @Override
    public final CharSequence provideSummary(Preference preference) {
        PlayerComputerLevelsPreference preference2 = (PlayerComputerLevelsPreference) this.target;
        String s = preference2.getSharedPreferences().getString(preference2.getKey(), "");
        String[] string2 = s.split(",");
        int i = 1;
        // Check whether every player has the same level.
        while (true) {
            if (i >= string2.length) {
                i = 1;
                break;
            } else if (!string2[0].equals(string2[i])) {
                i = 0;
                break;
            } else {
                i++;
            }
        }
        // A list with a single entry counts as uniform.
        if (i != 0) {
            String string3 = s.split(",")[0];
            if ("C".equals(string3)) {
                // "C" maps to the second-to-last main-screen level. A numeric level n maps to
                // index n - 1, so "3" gives index 2.
                return (CharSequence) preference2.mainScreenLevels.get(preference2.mainScreenLevels.size() - 2);
            }
            return (CharSequence) preference2.mainScreenLevels.get(Integer.valueOf(string3).intValue() - 1);
        }
        ArrayList arrayList = new ArrayList();
        if (!s.isEmpty()) {
            for (String string4 : s.split(",")) {
                // Each level is abbreviated through its position in levelValues.
                arrayList.add((String) preference2.abbreviatedLevels.get(preference2.levelValues.indexOf(string4)));
            }
        }
        // Seats are filled North, East, South, West from list entries 0 to 3, so fewer than four
        // levels throws IndexOutOfBoundsException.
        return preference2.getContext().getString(R.string.custom_level_dialog_preference_summary,
                new Object[]{preference2.computerLevelsMap.get(Seat.NORTH), arrayList.get(0), preference2.computerLevelsMap.get(Seat.EAST), arrayList.get(1), preference2.computerLevelsMap.get(Seat.SOUTH), arrayList.get(2), preference2.computerLevelsMap.get(Seat.WEST), arrayList.get(3)});
    }


}
