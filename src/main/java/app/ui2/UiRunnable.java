package app.ui2;

import android.view.View;

import com.briteren.android.cards.layout.TrickLayout;
import com.briteren.android.cards.playreview.PlayReviewActivity;
import com.briteren.android.prinera.R;

/**
 * The app's small UI-thread jobs, picked by kind: 14 shows the main screen's loading overlay, 15
 * shows that a computer seat is thinking, 19 clears the trick's winner highlight, 20 closes the
 * play review.
 */
public final class UiRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public UiRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 14: {
                LoadingController controller = (LoadingController) target;
                controller.pendingShow = null;
                controller.shown = true;
                controller.activity.findViewById(R.id.loading_overlay).setVisibility(View.VISIBLE);
                break;
            }
            case 15: {
                View spinner = ((ComputerMoveObserver) target).activity.findViewById(R.id.progress_spinner);
                if (spinner != null) {
                    spinner.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 19:
                ((TrickLayout) target).clearHighlight();
                break;
            default:
                ((PlayReviewActivity) target).finish();
                break;
        }
    }
}
