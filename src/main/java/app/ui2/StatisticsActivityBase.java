/*
 * Base for the statistics screen: number and percentage formatting, a back key and menu items that
 * finish the activity, and a confirmed clear action. Subclasses supply refreshStatistics.
 */
package app.ui2;

import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.briteren.android.prinera.R;

import java.text.NumberFormat;

import app.dialog.MaterialAlertDialogBuilder;

public abstract class StatisticsActivityBase extends AppPreferencesActivity {

    /**
     * Fewer decimals as the number grows: 12.34 gives "12", 3.456 gives "3.5", 0.1234 gives
     * "0.12". Negative numbers take the two-digit branch, and separators follow the default
     * locale.
     */
    public static String formatValue(float number) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        if (number >= 10.0f) {
            nf.setMaximumFractionDigits(0);
        } else if (number >= 1.0f) {
            nf.setMaximumFractionDigits(1);
        } else {
            nf.setMaximumFractionDigits(2);
        }
        return nf.format(number);
    }

    /**
     * With value 3 and total 40, the value shows as "3" and the percentage is 7.5, which gets one
     * decimal as "7.5". A total of zero or below gives a 0 percentage instead of dividing.
     */
    public final String formatRatioWithPercent(int value, int total) {
        float floatValue = value;

        String string = formatValue(floatValue);
        float percentage = total > 0 ? floatValue / total * 100.0f : 0f;

        NumberFormat percentFormat = NumberFormat.getNumberInstance();
        if (percentage >= 10.0f) {
            percentFormat.setMaximumFractionDigits(0);
        } else if (percentage >= 1.0f) {
            percentFormat.setMaximumFractionDigits(1);
        } else {
            percentFormat.setMaximumFractionDigits(2);
        }
        // The number and percent strings fill the two arguments of the value-with-percent
        // resource.
        string = getResources().getString(R.string.statistics_prompt_value_with_percent, string, percentFormat.format(percentage));
        return string;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.statistics_activity, menu);
        return true;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;

        switch (keyCode) {
            // Back finishes this activity directly; other keys go to the superclass.
            case KeyEvent.KEYCODE_BACK:
                finish();
                handled = true;
                break;
        }

        if (!handled) {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The home arrow and the exit item both simply finish the activity.
        if (id == android.R.id.home || id == R.id.action_exit) {
            finish();
            return true;
        } else if (id == R.id.action_clear_statistics) {
            // The clear confirmation cannot be cancelled; yes is routed with code 3 and this
            // activity, no with code 3.
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            builder.setTitleResId(R.string.statistics_dialog_clear_statistics_confirmation_alert_title);
            builder.setMessageResId(R.string.statistics_dialog_clear_statistics_confirmation_alert_message);
            builder.setCancelable(false);
            builder.setPositiveButtonResId(R.string.statistics_dialog_clear_statistics_confirmation_alert_yes,
                            new PositiveButtonListener(3, this));
            builder.setNegativeButtonResId(R.string.statistics_dialog_clear_statistics_confirmation_alert_no,
                            new NegativeButtonListener(3));
            builder.create().show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Implemented by subclasses to redraw their statistics.
     */
    public abstract void refreshStatistics();
}
