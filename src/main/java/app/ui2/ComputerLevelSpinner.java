/*
 * Binds the main screen computer level spinner. setupSpinner attaches ComputerLevelListener and an
 * adapter of resource labels. refresh then moves the selection to the entry that matches a stored
 * level string.
 */
package app.ui2;

import android.widget.Spinner;

import com.briteren.android.prinera.R;
import com.google.common.collect.ImmutableList;
import app.ui.OptionAdapter;

public final class ComputerLevelSpinner implements SpinnerBinder {

    /**
     * Spinner positions index this list, so its order must match the main_screen_computer_levels
     * label array. A stored string that is none of the first seven is shown as CUSTOM.
     */
    public static final ImmutableList<String> COMPUTER_LEVELS = ImmutableList.of(
            "1,1,1,1",
            "2,2,2,2",
            "3,3,3,3",
            "4,4,4,4",
            "5,5,5,5",
            "6,6,6,6",
            "C,C,C,C",
            "CUSTOM"
    );

    public static ImmutableList<String> getComputerLevels() {
        return COMPUTER_LEVELS;
    }

    @Override
    public final void setupSpinner(MainActivityBase activity) {
        Spinner spinner = (Spinner)activity.findViewById(R.id.main_computer_level_spinner);
        spinner.setOnItemSelectedListener(new ComputerLevelListener(activity));
        String[] choices = activity.getResources().getStringArray(R.array.main_screen_computer_levels);
        OptionAdapter dataAdapter = new OptionAdapter(this,activity, choices, activity);
        spinner.setAdapter(dataAdapter);
    }

    @Override
    public final void refresh(MainActivityBase activity, String level) {
        Spinner spinner = (Spinner) activity.findViewById(R.id.main_computer_level_spinner);
        int index = COMPUTER_LEVELS.indexOf(level);
        // An unknown level falls back to the last entry: "2,3,1,1" is not in the list, so index
        // becomes 7, which is CUSTOM.
        if (index < 0) index = COMPUTER_LEVELS.size() - 1;
        // The selection is set only when the adapter holds that many items, so a shorter label
        // array leaves the spinner unchanged.
        if (index >= 0 && index < spinner.getAdapter().getCount()) {
            spinner.setSelection(index);
        }
    }
}
