package settings;

import androidx.preference.ListPreference;

import com.briteren.android.cards.preferences.ColorListPreference;

import app.ui2.ColorTheme;

/**
 * The colour theme dialog of a ColorListPreference: each theme with its swatch.
 */
public class ColorPickerDialogFragment extends ListPickerDialogFragment {

    @Override
    public int getIconResId(ListPreference preference, int index) {
        String value = preference.getEntryValues()[index].toString();
        return ColorListPreference.getThemeDrawable(ColorTheme.valueOf(value));
    }
}
