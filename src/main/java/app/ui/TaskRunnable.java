package app.ui;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.briteren.android.cards.layout.CardView;
import com.briteren.android.cards.layout.HandLayout;
import com.briteren.android.prinera.PrineRaApplication;
import com.briteren.cards.game.move.Move;
import com.briteren.cards.game.move.UndoMove;

import app.prinera.tasks.ActionRunnable;
import app.prinera.tasks.AnimationCounter;
import app.prinera.tasks.BaseTableLayout;
import app.prinera.tasks.CardGameFragment;
import app.prinera.tasks.CardSelectionPrompt;
import app.prinera.tasks.DeferredCallback;
import app.prinera.tasks.ResetTrickTask;
import app.ui2.AdHostFragment;
import app.ui2.AdType;
import app.ui2.AppPreferencesActivity;
import app.ui2.ConsentStatus;
import app.ui2.ModeRunnable;
import app.ui2.StartupRunnable;

import components.ProviderBuffer;
import components.SingleProvider;
import consent.ConsentDialog;
import font.FontRequestCallback;
import geometry.Point;
import inject.ValueHolder;
import inject.ValueListener;
import invalidation.InvalidationHelper;
import invalidation.ObserverRegistry;
import logging.AdDisplay;
import logging.Log2;
import bridge.game.CardSelection;
import bridge.game.Seat;
import bridge.game.Trick;
import profiles.AsyncHandlers;
import profiles.DelayedInitTask;
import reports.TransportRunner;
import runtime.DefaultTransport;
import runtime.DeliveryContext;
import runtime.DeliveryRuntime;
import transport.TransportPriority;

import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

/**
 * Runs one of several jobs chosen by kind. Target and payload are cast to kind-specific types, so
 * a mismatched pair throws ClassCastException. Kind 8 and any other unlisted kind go to the
 * default branch.
 */
public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;

    public TaskRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * This constructor always builds a kind 4 task.
     */
    public TaskRunnable(SerialExecutor target, Runnable payload) {
        kind = 4;
        this.payload = payload;
        this.target = target;
    }


    @Override
    public final void run() {

        switch (kind) {
            case 0:

                SerialExecutor tthis = (SerialExecutor) this.target;
                Runnable r = (Runnable) this.payload;
                // The finally block still schedules the next queued task when the task throws, so
                // one failure does not stall the queue.
                try {
                    r.run();
                } finally {
                    tthis.scheduleNext();
                }
                break;
            case 1:
                ((FontRequestCallback) this.target).onTypefaceLoaded((Typeface) this.payload);
                break;
            case 2: {
                Context context = (Context) this.payload;
                // From API 28 an asynchronous main-looper handler is used; older versions get a
                // plain one.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? AsyncHandlers.createAsync(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is 1000, so the jitter is 0 to 999 ms and the task runs 5000
                // to 5999 ms later.
                int delay = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new DelayedInitTask(context, 0), delay + 5000);
                break;
            }
            case 3: {
                InvalidationHelper helper = (InvalidationHelper) this.target;
                ObserverRegistry registry = helper.observerRegistry;
                // walks the registered observers under the lock; none of them is notified here
                synchronized (registry.observers) {
                    Iterator iterator = registry.observers.iterator();
                    while (iterator.hasNext()) {
                        iterator.next();
                    }
                }
                break;
            }
            case 4: {
                Runnable command = (Runnable) this.payload;
                SerialExecutor queue = (SerialExecutor) this.target;
                // Same as kind 0: scheduleNext runs even when the command throws.
                try {
                    command.run();
                } finally {
                    queue.scheduleNext();
                }
                break;
            }
            case 5: {
                JobService service = (JobInfoSchedulerService) this.target;
                JobParameters params = (JobParameters) this.payload;
                // Passing false asks the scheduler not to reschedule this job.
                service.jobFinished(params, false);
                break;
            }
            case 6: {
                SingleProvider provider = (SingleProvider) this.target;
                ValueHolder value = (ValueHolder) this.payload;
                // This check runs outside the lock; a second provide() call throws before touching
                // the listener.
                if (provider.delegate != SingleProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ValueListener listener;
                // The listener is taken and cleared under the lock, then called outside it, so it
                // is notified once.
                synchronized (provider) {
                    listener = provider.listener;
                    provider.listener = null;
                    provider.delegate = value;
                }
                listener.onAvailable(value);
                break;
            }
            case 7: {
                ProviderBuffer buffer = (ProviderBuffer) this.target;
                ValueHolder value = (ValueHolder) this.payload;
                synchronized (buffer) {
                    // Until values exists, holders are queued unresolved; after that each value is
                    // read at once.
                    if (buffer.values == null) {
                        buffer.pendingProviders.add(value);
                    } else {
                        buffer.values.add(value.get());
                    }
                }
                break;
            }
            case 9: {
                TransportRunner runner = (TransportRunner) this.target;
                CountDownLatch latch = (CountDownLatch) this.payload;
                TransportPriority priority = TransportPriority.HIGHEST;
                DefaultTransport transport = runner.transport;
                // Throwing here skips countDown, so a thread waiting on the latch is not released.
                if (!(transport instanceof DefaultTransport)) {
                    throw new IllegalArgumentException("Expected instance of TransportImpl.");
                }
                DeliveryContext deliveryContext = transport.context.withPriority(priority);
                DeliveryRuntime.getInstance().uploader.upload(deliveryContext, 1);
                // The latch drops only after the upload call returns.
                latch.countDown();
                break;
            }
            case 10: {
                AppPreferencesActivity activity = (AppPreferencesActivity) this.target;
                ConsentDialog dialog = (ConsentDialog) this.payload;
                // The consent dialog is shown only when ads are not removed and consent is still
                // required; otherwise the flow goes on directly.
                if (PrineRaApplication.adSettings.getAdType() != AdType.REMOVE_ADS
                        && PrineRaApplication.adSettings.getConsentStatus() == ConsentStatus.REQUIRED) {
                    dialog.show(activity, new StartupRunnable(activity, 1));
                } else {
                    activity.onConsentHandled();
                }
                break;
            }
            case 11: {
                AppPreferencesActivity activity = (AppPreferencesActivity) this.target;
                Runnable action = (Runnable) this.payload;
                // An ad result that arrives while the activity is closing is logged and dropped.
                if (activity.isClosing()) {
                    Log2.log(activity.getLogTag(), "ad returned when activity finishing");
                } else {
                    action.run();
                }
                break;
            }
            case 12: {
                AdHostFragment hostFragment = (AdHostFragment) this.target;
                AppPreferencesActivity shownActivity = (AppPreferencesActivity) this.payload;
                // Nothing is shown when the payload is null or the host activity is finishing.
                if (shownActivity != null) {
                    if (!hostFragment.o().isFinishing()) {
                        AdDisplay.show(hostFragment.o(), 4);
                    }
                }
                break;
            }
            case 13: {
                View card = (CardView) this.target;
                ViewGroup parent = (ViewGroup) this.payload;
                // The view is removed only while it is still attached.
                if (card.getParent() != null) {
                    parent.removeView(card);
                }
                break;
            }
            case 14:
                final CardGameFragment fragment = (CardGameFragment) (target);
                fragment.prepareTrickCollection();
                final int dealerIndex = ((Trick) fragment.gameController.currentTrick()).getWinner();  // get Collector Index within Trick
                final Runnable r1 = new ActionRunnable(fragment, 12);
                BaseTableLayout table = (BaseTableLayout) this.payload;
                table.showTrickMessage(3);
                HandLayout hl = (HandLayout) (table.getHandLayoutAt(dealerIndex));
                // Centre of the winner's hand, e.g. left 100 and right 300 give x 200.
                Point targetPos = new Point((hl.getLeft() + hl.getRight()) / 2, (hl.getTop() + hl.getBottom()) / 2);  // get Center for HandLayout
                Seat seat = table.getSeatForRelativeIndex(dealerIndex);
                // West cards aim one card width left of centre and North cards one card height
                // above it.
                if (seat == Seat.WEST) {
                    int width = hl.getCardSize().width;  //horizontal !!!
                    targetPos = new Point(targetPos.x - width,  targetPos.y - 0);  // apply Offset
                }
                if (seat == Seat.NORTH) {
                    int height = hl.getCardSize().height;
                    targetPos = new Point(targetPos.x - 0,  targetPos.y - height);
                }
                final int DUR = table.getAppPreferences().scaleDuration(400, 100);
                // This assumes the trick layout holds four card views at indexes 0 to 3.
                final int NUM_CARDS = 4;
                final Runnable r2 = new ResetTrickTask(table, r1, 0);
                final Runnable r3 = new ResetTrickTask(table, r2, 1);
                // r2 is registered as pending before any animation starts.
                table.pendingCallbacks.add(r2);
                // r3 runs only after all four animations end; it wraps r2, which wraps r1.
                final AnimationCounter counter = new AnimationCounter(NUM_CARDS, new ModeRunnable(2, r3));

                for (int i = 0; i < NUM_CARDS; i++) {

                    AnimationSet anim = new AnimationSet(true);
                    View view = (View) table.trickLayout.cardViews.get(i);
                    Point tp = targetPos.minus(table.getTrickSlotBounds(i).getPosition());
                    // The distance is multiplied by 1 / 0.5 = 2 to pair with the 0.5 end scale in
                    // the same set, so an offset of 120 becomes 240.
                    TranslateAnimation trans = new TranslateAnimation(0, tp.x * (1 / 0.5f), 0, tp.y * (1 / 0.5f));
                    anim.addAnimation(trans);
                    ScaleAnimation scale = new ScaleAnimation(1.0f, 0.50f, 1.0f, 0.50f);
                    anim.addAnimation(scale);
                    AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
                    // The fade starts at 80% of DUR, e.g. 320 ms when DUR is 400.
                    alpha.setStartOffset((long) (DUR * 0.8));
                    anim.addAnimation(alpha);

                    anim.setDuration(DUR);
                    anim.setInterpolator(new AccelerateInterpolator(8.0f));
                    anim.setAnimationListener(counter);
                    view.startAnimation(anim);
                }

                break;
            case 15:
                Move move = (Move) this.payload;
                CardGameFragment theFragment = (CardGameFragment) (this.target);
                Log2.log("PlayFragment", theFragment.gameController.state + " move: " + move.toString());
                // The flag is reset on every move, so it reflects only the latest one.
                if (move instanceof UndoMove) {
                    theFragment.lastMoveWasUndo = true;
                } else {
                    theFragment.lastMoveWasUndo = false;
                }
                // Only one move may be pending; a second move before the first is consumed is
                // logged and then throws.
                if (theFragment.pendingMoves.size() > 0) {
                    Move firstMove = (Move) theFragment.pendingMoves.peek();
                    String s = "issue: " + theFragment.gameController.state + " move: " + move.toString() + " moves[0]: " + firstMove.toString();
                    Log2.log("PlayFragment", s);
                    throw new IllegalStateException(s);
                }
                theFragment.pendingMoves.add(move);
                break;
            case 16: {
                CardGameFragment playFragment = (CardGameFragment) this.target;
                Runnable action = (Runnable) this.payload;
                // While the fragment is paused the action is dropped, not deferred.
                if (!playFragment.isPaused()) {
                    action.run();
                }
                break;
            }
            default:
                DeferredCallback callback = (DeferredCallback) this.target;
                CardSelection sel = (CardSelection) this.payload;
                Move move3 = (Move) callback.fragment.currentRequest.move;
                // sel2 holds the cards selectable for the current request's move.
                CardSelection sel2 = new CardSelection((List) callback.fragment.getSelectableCards(move3));
                // A valid selection is passed on and clears the prompt; an invalid one re-shows
                // the prompt, marks it shown and refreshes the controls.
                if (callback.fragment.isValidSelection(move3.playerIndex, sel, sel2)) {
                    callback.delegate.onSelected(sel);
                    callback.fragment.outstandingPrompt = null;
                } else {
                    callback.done = true;
                    callback.fragment.outstandingPrompt.showPrompt();
                    if (callback.fragment.outstandingPrompt instanceof CardSelectionPrompt) {
                        ((CardSelectionPrompt) (callback.fragment.outstandingPrompt)).shown = true;
                    }
                    callback.fragment.updateControls();
                }


        }
    }
}
