/*
 * Runs deferred UI and game work chosen by kind: ad-consent startup, ad callbacks guarded by
 * activity state, a sound, removal of a card view, the trick-collection animation, queuing one
 * move, and actions guarded by pause state. Card-selection checking is the fallback for any other
 * kind. The trick branch chains its completion: four card animations report to one shared
 * listener, which leads to resetting the trick and then to the advance action. The move branch
 * relies on the fragment's pending-move queue holding at most one entry at a time.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.briteren.android.cards.layout.CardView;
import com.briteren.android.cards.layout.HandLayout;
import com.briteren.android.prinera.PrineRaApplication;
import com.briteren.cards.game.move.Move;
import com.briteren.cards.game.move.UndoMove;

import app.prinera.tasks.ActionRunnable;
import app.prinera.tasks.BatchCallback;
import app.prinera.tasks.BaseTableLayout;
import app.prinera.tasks.CardGameFragment;
import app.prinera.tasks.CardSelectionPrompt;
import app.prinera.tasks.DeferredCallback;
import app.prinera.tasks.ResetTrickTask;
import androidx.fragment.app.Fragment;
import app.ui2.AdType;
import app.ui2.AppPreferencesActivity;
import app.ui2.ConsentStatus;
import app.ui2.ModeRunnable;
import app.ui2.StartupRunnable;

import com.briteren.android.cards.AdConsentDialog;
import geometry.Point;
import display.TableDisplay;
import app.logging.BreadcrumbLog;
import bridge.game.CardSelection;
import bridge.game.Seat;

/**
 * Runs one of several jobs chosen by kind. Target and payload are cast to kind-specific types, so
 * a mismatched pair throws ClassCastException. Any unlisted kind goes to the default branch.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Kinds 10 through 16 have their own branch in run; target and payload must be of the types
     * that branch casts to.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public TaskRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {

        switch (kind) {
            // The consent dialog is shown only when ads are not removed and consent is still
            // required, with a mode 1 StartupRunnable handed to it; in every other case Play
            // Services setup continues at once.
            case 10: {
                AppPreferencesActivity activity = (AppPreferencesActivity) this.target;
                AdConsentDialog dialog = (AdConsentDialog) this.payload;
                if (PrineRaApplication.appPreferences.getAdChoice() != AdType.REMOVE_ADS
                        && PrineRaApplication.appPreferences.getAdConsentType() == ConsentStatus.REQUIRED) {
                    dialog.show(activity, new StartupRunnable(activity, 1));
                } else {
                    activity.onPlayServicesSetup();
                }
                break;
            }
            case 11: {
                AppPreferencesActivity activity = (AppPreferencesActivity) this.target;
                Runnable action = (Runnable) this.payload;
                // A finishing or destroyed activity only gets a log entry, so the ad callback
                // never runs its UI work on it.
                if (activity.isFinishedOrDestroyed()) {
                    BreadcrumbLog.log(activity.getLogTag(), "ad returned when activity finishing");
                } else {
                    action.run();
                }
                break;
            }
            case 12: {
                Fragment hostFragment = (Fragment) this.target;
                AppPreferencesActivity shownActivity = (AppPreferencesActivity) this.payload;
                // A null payload does nothing; otherwise sound 4 plays unless the fragment's
                // activity is finishing.
                if (shownActivity != null) {
                    if (!hostFragment.getActivity().isFinishing()) {
                        TableDisplay.playSound(hostFragment.getActivity(), 4);
                    }
                }
                break;
            }
            case 13: {
                View card = (CardView) this.target;
                ViewGroup parent = (ViewGroup) this.payload;
                // Removal happens only while the card still has some parent, so a card that is
                // already detached is ignored.
                if (card.getParent() != null) {
                    parent.removeView(card);
                }
                break;
            }
            case 14:
                final CardGameFragment fragment = (CardGameFragment) (target);
                fragment.prepareTrickCollection();
                final int winnerIndex = fragment.gameState.currentTrick.getWinner();  // get Collector Index within Trick
                final Runnable advance = new ActionRunnable(fragment, 12);
                BaseTableLayout table = (BaseTableLayout) this.payload;
                table.playSound(3);
                HandLayout handLayout = table.getHandLayoutAt(winnerIndex);
                // Integer division truncates the center; for example, left 100 and right 301 give
                // x = 200.
                Point targetPos = new Point((handLayout.getLeft() + handLayout.getRight()) / 2, (handLayout.getTop() + handLayout.getBottom()) / 2);  // get Center for HandLayout
                Seat seat = table.getSeatForRelativeIndex(winnerIndex);
                // West moves the target left by one card width and north moves it up by one card
                // height; for example, center (200, 500) with width 80 becomes (120, 500).
                if (seat == Seat.WEST) {
                    int width = handLayout.getCardSize().width;  //horizontal !!!
                    targetPos = new Point(targetPos.x - width,  targetPos.y - 0);  // apply Offset
                }
                if (seat == Seat.NORTH) {
                    int height = handLayout.getCardSize().height;
                    targetPos = new Point(targetPos.x - 0,  targetPos.y - height);
                }
                // The fade below starts at 80% of this value; for example, DUR 400 gives a start
                // offset of 320 ms.
                final int DUR = table.getAppPreferences().scaleDelay(400, 100);
                final int NUM_CARDS = 4;
                final Runnable clearTrick = new ResetTrickTask(table, advance, 0);
                final Runnable clearTrickOnce = new ResetTrickTask(table, clearTrick, 1);
                // clearTrick is registered as pending before any animation starts.
                table.pendingTasks.add(clearTrick);
                // clearTrickOnce runs only after all four animations end; it wraps clearTrick, which
                // wraps advance.
                final BatchCallback counter = new BatchCallback(NUM_CARDS, new ModeRunnable(2, clearTrickOnce));

                for (int i = 0; i < NUM_CARDS; i++) {

                    AnimationSet anim = new AnimationSet(true);
                    View view = table.trickLayout.cardViews.get(i);
                    // Offset runs from this trick slot's position to the collector's target point.
                    Point offset = targetPos.subtract(table.getTrickSlotBounds(i).getPosition());
                    // Both distances are doubled (1 / 0.5), matching the 0.5 scale below; for
                    // example, an offset of 100 px is passed as 200.
                    TranslateAnimation trans = new TranslateAnimation(0, offset.x * (1 / 0.5f), 0, offset.y * (1 / 0.5f));
                    anim.addAnimation(trans);
                    // With no pivot given, the card shrinks toward its own top-left corner.
                    ScaleAnimation scale = new ScaleAnimation(1.0f, 0.50f, 1.0f, 0.50f);
                    anim.addAnimation(scale);
                    AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
                    alpha.setStartOffset((long) (DUR * 0.8));
                    anim.addAnimation(alpha);

                    anim.setDuration(DUR);
                    // A factor of 8 gives t to the power 16, so cards barely move at first and
                    // then rush to the target near the end.
                    anim.setInterpolator(new AccelerateInterpolator(8.0f));
                    // All four animations share one listener, so the count it was built with must
                    // stay equal to NUM_CARDS.
                    anim.setAnimationListener(counter);
                    view.startAnimation(anim);
                }

                break;
            case 15:
                Move move = (Move) this.payload;
                CardGameFragment theFragment = (CardGameFragment) (this.target);
                BreadcrumbLog.log("PlayFragment", theFragment.gameState.phase + " move: " + move.toString());
                // The undo flag is set before the queue check, so it changes even when the move is
                // then rejected.
                if (move instanceof UndoMove) {
                    theFragment.lastMoveWasUndo = true;
                } else {
                    theFragment.lastMoveWasUndo = false;
                }
                // Only one move may wait in the queue; a second one is logged together with the
                // queued move and throws IllegalStateException instead of being added.
                if (theFragment.pendingMoves.size() > 0) {
                    Move firstMove = theFragment.pendingMoves.peek();
                    String message = "issue: " + theFragment.gameState.phase + " move: " + move.toString() + " moves[0]: " + firstMove.toString();
                    BreadcrumbLog.log("PlayFragment", message);
                    throw new IllegalStateException(message);
                }
                theFragment.pendingMoves.add(move);
                break;
            case 16: {
                CardGameFragment playFragment = (CardGameFragment) this.target;
                Runnable action = (Runnable) this.payload;
                // While the fragment is paused, the action is dropped rather than deferred.
                if (!playFragment.isPaused()) {
                    action.run();
                }
                break;
            }
            default:
                DeferredCallback callback = (DeferredCallback) this.target;
                CardSelection selection = (CardSelection) this.payload;
                // The pending suggestion supplies both the player index and the move whose
                // selectable cards the selection is checked against.
                Move suggestion = callback.owner.pendingSuggestion;
                // selectable holds the cards selectable for the current request's move.
                CardSelection selectable = new CardSelection(callback.owner.getSelectableCards(suggestion));
                // A valid selection goes to the delegate and clears the active prompt. An invalid
                // one marks the callback done, shows the active prompt again (so a prompt must be
                // active), flags a card-selection prompt as shown, and refreshes the controls.
                if (callback.owner.isValidSelection(suggestion.playerIndex, selection, selectable)) {
                    callback.delegate.onSelect(selection);
                    callback.owner.activePrompt = null;
                } else {
                    callback.done = true;
                    callback.owner.activePrompt.showPrompt();
                    if (callback.owner.activePrompt instanceof CardSelectionPrompt) {
                        ((CardSelectionPrompt) (callback.owner.activePrompt)).shown = true;
                    }
                    callback.owner.updateControls();
                }


        }
    }
}
