/*
 * Splits the stored value, or the default names resource, on ':' into one label and one
 * single-line edit per seat, and keeps each starting name in oldNames. When the dialog closes with
 * a positive result, it cleans each edit, puts the old name back for any that is blank, joins the
 * four with ':' and stores the result if the change listener agrees. nameEdits and oldNames are
 * filled when the view is built and read at close, so the view must exist first.
 */
package settings;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.PreferenceDialogFragmentCompat;

import com.briteren.android.cards.preferences.PlayerNamesDialogPreference;
import com.briteren.android.prinera.R;

/**
 * The player names dialog: one name per seat, North, East, South, West, stored as "N:E:S:W".
 */
public class PlayerNamesDialogFragment extends PreferenceDialogFragmentCompat {

    /**
     * Label resources in the same seat order as nameEdits and the stored names.
     */
    public static final int[] SEAT_LABELS = {
            R.string.prefs_seat_north, R.string.prefs_seat_east,
            R.string.prefs_seat_south, R.string.prefs_seat_west};

    public final EditText[] nameEdits = new EditText[4];
    /**
     * The names shown when the dialog opened; a blank edit falls back to these.
     */
    public String[] oldNames;

    /**
     * Makes the base dialog bring up the soft keyboard for the edits.
     */
    @Override
    protected boolean needInputMethod() {
        return true;
    }

    @Override
    protected View onCreateDialogView(Context context) {
        PlayerNamesDialogPreference preference = (PlayerNamesDialogPreference) getPreference();
        String defaults = context.getString(R.string.preference_player_names_default);
        String value = preference.currentValue != null ? preference.currentValue : defaults;
        String[] names = value.split(":");
        String[] defaultNames = defaults.split(":");
        oldNames = new String[nameEdits.length];
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding / 2, padding, 0);
        for (int i = 0; i < nameEdits.length; i++) {
            // String.split drops trailing empty parts, so "Ann:Bob" fills only two seats. The
            // others take the default name at the same position, or "" when the defaults are
            // shorter.
            oldNames[i] = i < names.length ? names[i] : (i < defaultNames.length ? defaultNames[i] : "");
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            TextView label = new TextView(context);
            label.setText(SEAT_LABELS[i]);
            row.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            EditText edit = new EditText(context);
            // Capitalises the first letter of each word as it is typed.
            edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
            edit.setSingleLine(true);
            edit.setText(oldNames[i]);
            // Weight 2 against the label's 1 gives the edit two thirds of the row.
            row.addView(edit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
            nameEdits[i] = edit;
            layout.addView(row);
        }
        return layout;
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        if (!positiveResult) {
            return;
        }
        PlayerNamesDialogPreference preference = (PlayerNamesDialogPreference) getPreference();
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < nameEdits.length; i++) {
            // ':' separates the stored names, so it cannot be part of a name; an empty name keeps
            // the old one.
            String name = nameEdits[i].getText().toString().replace(":", "").trim();
            if (name.isEmpty()) {
                name = oldNames[i];
            }
            if (i > 0) {
                value.append(':');
            }
            // Edits "Ann", "  Bo:b " and "" over old names "West" for the third and "Dan" for the
            // fourth give "Ann:Bob:West:Dan".
            value.append(name);
        }
        // The listener can veto the new names; if it does, the old value stays.
        if (preference.callChangeListener(value.toString())) {
            preference.setValue(value.toString());
        }
    }
}
