package drawable;

import android.view.View;
import android.widget.TextView;

import app.ui2.StatisticsActivityBase;

/**
 * The statistics screen's ratio step: writes "value (percent%)" into dst and returns the view
 * with the next id.
 */
public final class StatisticsRatioHelper {

    public static View setRatioTextAndFindView(StatisticsActivityBase activity, int value, int total, TextView dst, int nextId) {
        dst.setText(activity.formatRatioWithPercent(value, total));
        return activity.findViewById(nextId);
    }
}
