// Stand-in for the Play services main-thread executor (TaskExecutors.MAIN_THREAD's class).
package s4;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Posts each runnable to the main looper. */
public final class o_2 implements Executor {

    @Override
    public void execute(Runnable command) {
        new Handler(Looper.getMainLooper()).post(command);
    }
}
