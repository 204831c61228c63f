/*
 * Shows the table background list with no icons. When the dialog closes on a positive choice of
 * the custom-image entry, it starts the helper activity that picks the image and stores the mode.
 */
package backgrounds;

import android.content.Context;
import android.content.Intent;

import androidx.preference.ListPreference;

import com.briteren.android.cards.preferences.custombackground.CustomBackgroundTypePreferenceHelperActivity;

import app.ui2.BackgroundMode;
import settings.ListPickerDialogFragment;

/**
 * The table background dialog. Choosing the custom image opens the image picker, which stores the
 * final mode under the preference key.
 */
public class CustomBackgroundDialogFragment extends ListPickerDialogFragment {

    @Override
    public int getIconResId(ListPreference preference, int index) {
        // Zero for every index, so no entry shows an icon.
        return 0;
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        // The base class runs its own close handling first; clickedIndex below is only acted on
        // when non-negative.
        super.onDialogClosed(positiveResult);
        ListPreference preference = (ListPreference) getPreference();
        if (positiveResult && clickedIndex >= 0
                && BackgroundMode.USE_CUSTOM_IMAGE.toString().equals(preference.getEntryValues()[clickedIndex].toString())) {
            Context context = preference.getContext();
            Intent intent = new Intent(context, CustomBackgroundTypePreferenceHelperActivity.class);
            // The preference key goes along so the helper activity knows which preference to
            // write.
            intent.putExtra("EXTRA_PREFERENCE_KEY", preference.getKey());
            context.startActivity(intent);
        }
    }
}
