/*
 * Binds the main screen game variation spinner to the "gameType" preference. The constructor loads
 * parallel value and label arrays from resources. setupSpinner attaches the selection listener and
 * an empty adapter. refresh rebuilds valueList and labelList from the defaults plus each enabled
 * custom game, reloads the adapter, and selects the entry that matches the stored value.
 * setupSpinner must run before refresh, which uses the adapter it creates.
 */
package app.ui2;

import android.content.Context;
import android.widget.Spinner;

import com.briteren.android.prinera.PrineRaApplication;
import com.briteren.android.prinera.R;
import app.ui.OptionAdapter;
import app.ai.GameSettings;
import app.custom.CustomGameEntry;
import app.custom.CustomOptions;
import game.CustomGameType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class GameTypeSpinner implements SpinnerBinder {

    /**
     * Rebuilt on every refresh and kept in step with labelList, so a spinner position indexes both
     * lists.
     */
    public ArrayList valueList;
    public ArrayList labelList;
    public OptionAdapter adapter;

    /**
     * valueList and labelList start from these lists, so the two resource arrays must have the
     * same length and order.
     */
    public final List defaultValues;
    public final List defaultLabels;
    public final int spinnerId;
    public final String preferenceKey;

    public GameTypeSpinner() {
        Context context = PrineRaApplication.getContext();
        String[] values = context.getResources().getStringArray(R.array.GameTypeValues);
        defaultValues = Arrays.asList(values);
        String[] labels = context.getResources().getStringArray(R.array.GameTypeChoices);
        defaultLabels = Arrays.asList(labels);
        spinnerId = R.id.main_game_variation_spinner;
        preferenceKey = "gameType";
    }


    @Override
    public final void setupSpinner(MainActivityBase activity) {
        Spinner spinner = (Spinner)activity.findViewById(spinnerId);
        spinner.setOnItemSelectedListener(new GameTypeSelectionListener(this, activity));
        // The adapter starts empty and holds no items until refresh fills it.
        adapter = new OptionAdapter(this, activity, R.layout.main_spinner_dropdown_item, new ArrayList(), activity, 2);
        spinner.setAdapter(adapter);
    }

    @Override
    public final void refresh(MainActivityBase activity, String value) {

        Spinner spinner = (Spinner) activity.findViewById(spinnerId);

        // Copying the defaults each time keeps custom entries from piling up across repeated
        // refresh calls.
        valueList = new ArrayList(defaultValues);
        labelList = new ArrayList(defaultLabels);

        List<CustomGameType> customTypes = ((GameSettings) PrineRaApplication.appPreferences.gameSettings).variant.getCustomGameTypes();
        if (customTypes != null) {
            CustomOptions entries = PrineRaApplication.appPreferences.loadCustomOptions();
            // With 3 default values and 2 enabled custom entries, the custom games take positions
            // 3 and 4; disabled entries get no position.
            for (int i = 0; i < entries.entries.size(); i++) {
                CustomGameEntry entry = entries.entries.get(i);
                if (entry.enabled) {
                    labelList.add(entry.name);
                    // A custom entry's value is its variant's toString(), which is the value the
                    // listener stores when that entry is picked.
                    valueList.add(((GameSettings) entry.settings).variant.toString());
                }
            }
        }

        // The adapter is cleared before the labels are added, so it always mirrors labelList.
        adapter.clear();
        adapter.addAll(labelList);
        adapter.notifyDataSetChanged();

        // The selection changes only when value is found within the adapter's range and differs
        // from the current position.
        int newIndex = valueList.indexOf(value);
        int current = spinner.getSelectedItemPosition();
        if (newIndex >= 0 && newIndex < spinner.getAdapter().getCount() &&
                newIndex != current) {
            spinner.setSelection(newIndex);
        }
    }
}
