/*
 * Subclasses supply only getIconResId; all else is shared. onPrepareDialogBuilder puts the
 * preference entries in a single-choice list that draws each entry's icon at a fixed height to the
 * left of its text. A tap records its index in clickedIndex, reports the positive button to the
 * base class and dismisses the dialog, so onDialogClosed can map that index to an entry value and
 * store it.
 */
package settings;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceDialogFragmentCompat;

/**
 * A list preference dialog whose entries carry a picture. Tapping an entry stores its value and
 * closes the dialog.
 */
public abstract class ListPickerDialogFragment extends PreferenceDialogFragmentCompat {

    /**
     * -1 means no entry was tapped, for example when the dialog is closed with back; nothing is
     * stored then.
     */
    public int clickedIndex = -1;

    /**
     * The drawable shown beside the entry at index, or 0 for none.
     */
    public abstract int getIconResId(ListPreference preference, int index);

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
        final ListPreference preference = (ListPreference) getPreference();
        final Context context = builder.getContext();
        // 40 dp in pixels; at density 1.5 that is 60 px.
        final int iconHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(context,
                android.R.layout.simple_list_item_single_choice, preference.getEntries()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // This runs on every getView, recycled rows included. A 0 id gives a null icon,
                // which clears the icon a recycled row may still show.
                int iconResId = getIconResId(preference, position);
                Drawable icon = iconResId != 0 ? ContextCompat.getDrawable(context, iconResId) : null;
                if (icon != null) {
                    int width = iconHeight;
                    if (icon.getIntrinsicWidth() > 0 && icon.getIntrinsicHeight() > 0) {
                        // Keeps the icon's aspect ratio: a 100x50 icon at height 60 gets width
                        // 120. An icon with no intrinsic size is drawn square.
                        width = icon.getIntrinsicWidth() * iconHeight / icon.getIntrinsicHeight();
                    }
                    icon.setBounds(0, 0, width, iconHeight);
                }
                // setCompoundDrawables draws with the bounds set above and does not size the
                // drawable itself.
                view.setCompoundDrawables(icon, null, null, null);
                // The gap is a quarter of the icon height, 15 px at 60.
                view.setCompoundDrawablePadding(iconHeight / 4);
                return view;
            }
        };
        // findIndexOfValue gives -1 when the stored value is not an entry, so no row is checked.
        int checkedIndex = preference.findIndexOfValue(preference.getValue());
        builder.setSingleChoiceItems(adapter, checkedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // clickedIndex is set before the positive click is reported, so that the dismiss
                // which follows reaches onDialogClosed with a positive result and a valid index.
                clickedIndex = which;
                ListPickerDialogFragment.this.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                dialog.dismiss();
            }
        });
        // A tap on an entry closes the dialog, so there is no OK button.
        builder.setPositiveButton(null, null);
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        ListPreference preference = (ListPreference) getPreference();
        // A positive result with no tap stores nothing.
        if (positiveResult && clickedIndex >= 0) {
            String value = preference.getEntryValues()[clickedIndex].toString();
            if (preference.callChangeListener(value)) {
                preference.setValue(value);
            }
        }
    }
}
