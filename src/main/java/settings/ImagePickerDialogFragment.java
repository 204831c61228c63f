package settings;

import android.content.Context;

import androidx.preference.ListPreference;

import com.briteren.android.cards.preferences.ImageListPreference;

/**
 * The dialog of an ImageListPreference: each entry with the drawable its imageNames item names.
 */
public class ImagePickerDialogFragment extends ListPickerDialogFragment {

    @Override
    public int getIconResId(ListPreference preference, int index) {
        String[] imageNames = ((ImageListPreference) preference).imageNames;
        Context context = preference.getContext();
        return context.getResources().getIdentifier(imageNames[index], "drawable", context.getPackageName());
    }
}
