/*
 * Carries out one computer player's move in two steps. Mode 0 records when the move started and
 * hands the move to the game fragment, passing a mode-1 copy of itself as the completion argument.
 * Mode 1 logs a breadcrumb and counts down the observer's latch, releasing any thread waiting on
 * it.
 */
package app.ui2;

import com.briteren.android.cards.PlayActivity;
import com.briteren.cards.game.move.Move;
import app.logging.BreadcrumbLog;

import org.slf4j.Logger;

public final class ComputerMoveRunnable implements Runnable {

   public final int mode;
   public final ComputerMoveObserver observer;
   public final Move move;

   public ComputerMoveRunnable(ComputerMoveObserver observer, Move move, int mode) {
      this.mode = mode;
      this.observer = observer;
      this.move = move;
   }

   public final void run() {
      switch(this.mode) {
      case 0:
         PlayActivity activity = this.observer.activity;
         // A finishing activity gets no logging, timing or move; the mode-1 runnable is not
         // created, so this path does not count down the latch.
         if (!activity.isFinishing()) {
            Logger logger = ComputerMoveObserver.LOG;
            if (logger.isDebugEnabled()) {
               logger.debug("{}: move: {}", this.observer.playerIndex, this.move);
            }

            // The start time comes from the observer's waitStart, taken when it began waiting and
            // not when this runnable ran.
            activity.recordMoveStart(this.observer.waitStart);

            ComputerMoveRunnable onApplied = new ComputerMoveRunnable(this.observer, this.move, 1);
            // The move is applied only while a game fragment exists and the activity is not
            // waiting; otherwise the move is dropped here.
            if (activity.gameFragment != null && !activity.isWaiting()) {
               activity.gameFragment.applyMove(this.move, onApplied);
            }
         }
         break;
         default:
         BreadcrumbLog.log("ComputerMoveObserver: ", this.observer.playerIndex + ": move: " + this.move);
         // Any mode other than 0 reaches this branch; the latch count drops by one each time.
         this.observer.latch.countDown();
      }

   }
}
