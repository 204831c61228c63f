package app.ui2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.briteren.android.prinera.R;

/**
 * Hides the main screen behind a loading overlay while Play Games signs in, shown only after a
 * short delay.
 */
public final class LoadingController {

    public final Activity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable pendingShow;
    public boolean shown;

    public LoadingController(Activity activity) {
        this.activity = activity;
    }

    /** Cancels a pending overlay and shows the main views again. */
    public void hide() {
        if (pendingShow != null) {
            handler.removeCallbacks(pendingShow);
            pendingShow = null;
        }
        shown = false;
        activity.findViewById(R.id.loading_overlay).setVisibility(View.GONE);
        activity.findViewById(R.id.main).setVisibility(View.VISIBLE);
    }
}
