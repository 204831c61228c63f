/*
 * Builds one row per seat with its player name and a spinner of abbreviated levels, each set from
 * the stored comma-separated value. When the dialog closes with a positive result, it reads each
 * spinner's position back as an index into levelValues, joins the four codes with commas and
 * stores them if the change listener agrees. The spinners array links the two steps, so
 * onDialogClosed depends on onCreateDialogView having run first.
 */
package settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.preference.PreferenceDialogFragmentCompat;

import com.briteren.android.cards.preferences.PlayerComputerLevelsPreference;

import bridge.game.Seat;

/**
 * The computer levels dialog: one level per seat, North, East, South, West, stored as
 * "n,e,s,w" level codes.
 */
public class ComputerLevelsDialogFragment extends PreferenceDialogFragmentCompat {

    /**
     * This order fixes both the row order and the position of each seat's code in the stored
     * string.
     */
    public static final Seat[] SEATS = {Seat.NORTH, Seat.EAST, Seat.SOUTH, Seat.WEST};

    /**
     * Filled in onCreateDialogView and read in onDialogClosed.
     */
    public final Spinner[] spinners = new Spinner[4];

    @Override
    protected View onCreateDialogView(Context context) {
        PlayerComputerLevelsPreference preference = (PlayerComputerLevelsPreference) getPreference();
        // With nothing stored yet, every seat starts at code "3".
        String value = preference.currentValue != null ? preference.currentValue : "3,3,3,3";
        String[] levels = value.split(",");
        // 20 dp turned into pixels; at density 2 that gives 40 px at the sides and 20 px at the
        // top.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding / 2, padding, 0);
        for (int i = 0; i < SEATS.length; i++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            TextView name = new TextView(context);
            // String.valueOf writes "null" for a seat with no name instead of throwing.
            name.setText(String.valueOf(preference.playerNamesMap.get(SEATS[i])));
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            Spinner spinner = new Spinner(context);
            ArrayAdapter<Object> adapter = new ArrayAdapter<Object>(context,
                    android.R.layout.simple_spinner_item, preference.abbreviatedLevels);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            // A seat past the end of the stored list, or one whose code is not in levelValues,
            // gets -1; Math.max then selects entry 0. For example, "3,5" leaves East and South to
            // fall back. The spinner shows abbreviatedLevels but its position indexes levelValues,
            // so the two lists are read as parallel.
            int index = i < levels.length ? preference.levelValues.indexOf(levels[i]) : -1;
            spinner.setSelection(Math.max(index, 0));
            row.addView(spinner, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            spinners[i] = spinner;
            layout.addView(row);
        }
        return layout;
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        // Cancel keeps the stored value as it was.
        if (!positiveResult) {
            return;
        }
        PlayerComputerLevelsPreference preference = (PlayerComputerLevelsPreference) getPreference();
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < spinners.length; i++) {
            if (i > 0) {
                value.append(',');
            }
            value.append(preference.levelValues.get(spinners[i].getSelectedItemPosition()));
        }
        // The value is saved only when the listener accepts it.
        if (preference.callChangeListener(value.toString())) {
            preference.setValue(value.toString());
        }
    }
}
