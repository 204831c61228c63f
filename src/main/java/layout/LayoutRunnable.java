package layout;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A layout job picked by kind; kind 3 sizes a title to its row: text at half the row height, the
 * given margins applied.
 */
public final class LayoutRunnable implements Runnable {
    public final TextView view;
    public final LinearLayout.LayoutParams params;
    public final int rowHeight;
    public final int kind;

    public LayoutRunnable(TextView view, LinearLayout.LayoutParams params, int rowHeight, int kind) {
        this.view = view;
        this.params = params;
        this.rowHeight = rowHeight;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowHeight * 0.5f);
                view.setLayoutParams(params);
                break;
        }
    }
}
