/*
 * One Runnable type runs many small jobs, choosing by kind: a serial-executor step, a font
 * delivery, a delayed start-up task, a pass over observers, a job-service finish, a one-time or
 * buffered provider value, or a high-priority upload. run casts target and payload to the types
 * its kind expects, so the three final fields must be set together and must match. The constructor
 * shown builds only kind 4, pairing a SerialExecutor with the command to run on it.
 */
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
 * The library kinds of TaskRunnable (SerialExecutor, font, WorkManager, job scheduler, provider and
 * transport runnables that R8 merged into the app's task class). Nothing in the app creates them;
 * they are kept here, out of the build.
 */
public final class TaskRunnableLibrary implements Runnable {

    /**
     * Selects the branch in run; any kind without a case falls to default and does nothing.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * kind 4 expects target to be the SerialExecutor and payload the command, the order run casts
     * them in.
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

                // Kind 0 and kind 4 do the same work with the same types.
                SerialExecutor tthis = (SerialExecutor) this.target;
                Runnable r = (Runnable) this.payload;
                try {
                    r.run();
                } finally {
                    // In finally, so the executor moves on to its next task even when the command
                    // throws; the exception still propagates afterwards.
                    tthis.scheduleNext();
                }
                break;
            case 1:
                ((FontRequestCallback) this.target).onTypefaceLoaded((Typeface) this.payload);
                break;
            case 2: {
                // payload must be a Context, and target is unused here.
                Context context = (Context) this.payload;
                // From API 28 the handler is asynchronous, which takes its messages out of the
                // ordering that sync barriers impose; earlier versions use a plain main-looper
                // Handler.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? AsyncHandlers.createAsync(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                // nextInt(1000) gives 0 to 999, so the task starts 5000 to 5999 ms later, for
                // example 5000 + 437 = 5437 ms.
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
                // Passing false tells the JobScheduler that the job is done and should not be
                // rescheduled.
                service.jobFinished(params, false);
                break;
            }
            case 6: {
                SingleProvider provider = (SingleProvider) this.target;
                ValueHolder value = (ValueHolder) this.payload;
                // A provider can be filled only once; a second value throws before any state
                // changes.
                if (provider.delegate != SingleProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ValueListener listener;
                // Listener and delegate are swapped under the provider's lock, so a concurrent
                // reader sees either the old listener or the new value, never both.
                synchronized (provider) {
                    listener = provider.listener;
                    provider.listener = null;
                    provider.delegate = value;
                }
                // The listener is called outside the lock, so a callback that touches the provider
                // again cannot deadlock on it.
                listener.onAvailable(value);
                break;
            }
            case 7: {
                ProviderBuffer buffer = (ProviderBuffer) this.target;
                ValueHolder value = (ValueHolder) this.payload;
                synchronized (buffer) {
                    // While values is null the buffer is still collecting providers, so the holder
                    // is queued; once values exists, the holder's value is read at once and
                    // stored.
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
                // Uploading needs the concrete DefaultTransport for its context; any other
                // transport throws and the latch is never released.
                if (!(transport instanceof DefaultTransport)) {
                    throw new IllegalArgumentException("Expected instance of TransportImpl.");
                }
                DeliveryContext deliveryContext = transport.context.withPriority(priority);
                DeliveryRuntime.getInstance().uploader.upload(deliveryContext, 1);
                // Counted down only after upload returns, so a thread waiting on the latch resumes
                // once the upload call has finished.
                latch.countDown();
                break;
            }
            default:
                break;
        }
    }
}
