// Stand-in for the Play services Tasks main-thread executor (the class of TaskExecutors.MAIN_THREAD).
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Posts each runnable to the main looper. */
public final class MainThreadExecutor implements Executor {

    @Override
    public void execute(Runnable command) {
        new Handler(Looper.getMainLooper()).post(command);
    }
}
