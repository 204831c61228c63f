/*
 * Dialog preference that stores one string of player names. The initial value and later updates go
 * through setValue, which persists and notifies as the computer levels preference does. getSummary
 * builds its text from the persisted string.
 */
package com.briteren.android.cards.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

import com.briteren.android.prinera.R;

/**
 * Dialog preference holding the four player names, stored separated by colons.
 */
public class PlayerNamesDialogPreference extends DialogPreference {

    public boolean valueSet;
    public String currentValue;

    public PlayerNamesDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    protected final void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        String value = restoreValue ? getPersistedString(currentValue) : (String) defaultValue;
        setValue(value);
    }

    public final void setValue(String value) {
        final boolean changed = !TextUtils.equals(currentValue, value);
        // The first call persists even an unchanged value. Later calls write and notify only on a
        // change.
        if (changed || !valueSet) {
            currentValue = value;
            valueSet = true;
            persistString(value);
            if (changed) {
                notifyDependencyChange(shouldDisableDependents());
                notifyChanged();
            }
        }
    }

    @Override
    public final CharSequence getSummary() {
        // With nothing stored the value reads as "", which splits into one part and so gives an
        // empty summary.
        String value = getPersistedString("");
        String summaryString;
        // "a:b:c:d" gives four names for the formatted summary. split drops trailing empty parts,
        // so "a:b:c:" gives three and an empty summary.
        String[] playerNames = value.split(":");
        if (playerNames.length == 4) {
            Object[] summaryParameter =
                    new Object[]{playerNames[0], playerNames[1], playerNames[2], playerNames[3]};
            summaryString =
                    getContext().getString(R.string
                            .player_names_dialog_preference_summary, summaryParameter);
        } else {
            summaryString = "";
        }

        return summaryString;
    }
}
