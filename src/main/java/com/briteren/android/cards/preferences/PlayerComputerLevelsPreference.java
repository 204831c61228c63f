/*
 * Dialog preference that holds a computer levels string. The constructor loads three string-array
 * resources and the player names map, and installs CallbackDispatcher(15, this) as the summary
 * provider. onSetInitialValue restores or defaults the value, and setValue stores it. The static
 * toLevelCode turns a BidModel's levels into a short code.
 */
package com.briteren.android.cards.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

import app.callbacks.CallbackDispatcher;

import com.briteren.android.prinera.PrineRaApplication;
import com.briteren.android.prinera.R;

import app.model.BidModel;

import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PlayerComputerLevelsPreference extends DialogPreference {
    /**
     * Seven uniform patterns of four comma-separated levels each. toLevelCode matches against them
     * by exact string.
     */
    public static final ImmutableList<String> LEVEL_PATTERNS =
            ImmutableList.of("1,1,1,1", "2,2,2,2", "3,3,3,3", "4,4,4,4", "5,5,5,5",
                    "6,6,6,6", "C,C,C,C");
    /**
     * These lists come from Arrays.asList, so they are fixed-size views of the resource arrays.
     */
    public final List abbreviatedLevels;
    public final List mainScreenLevels;
    public final List levelValues;
    public final HashMap playerNamesMap;
    /**
     * False until the first setValue, which then persists even an unchanged value.
     */
    public boolean valueSet;
    public String currentValue;

    public PlayerComputerLevelsPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        abbreviatedLevels =
                Arrays.asList(context.getResources().getStringArray(R.array.abbreviated_computer_levels));
        mainScreenLevels =
                Arrays.asList(context.getResources().getStringArray(R.array.main_screen_computer_levels));
        // Read once, when the preference is constructed.
        playerNamesMap = PrineRaApplication.appPreferences.getPlayerNamesMap();
        levelValues =
                Arrays.asList(context.getResources().getStringArray(R.array.computer_level_values));
        setSummaryProvider(new CallbackDispatcher(15, this));
        notifyChanged();
    }

    // The first character of a uniform level pattern, or "CUSTOM" for any other combination
    public static String toLevelCode(BidModel bidModel) {
        // For example, "3,3,3,3" is index 2 and gives "3", and "C,C,C,C" gives "C". Both "1,2,3,4"
        // and "3, 3,3,3" give CUSTOM.
        String levels = bidModel.playerComputerLevels;
        int index = LEVEL_PATTERNS.indexOf(levels);
        String code;
        if (index != -1) {
            code = LEVEL_PATTERNS.get(index).substring(0, 1);
        } else {
            code = "CUSTOM";
        }
        return code;
    }

    @Override
    protected final Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    protected final void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // On restore, currentValue is the fallback when nothing is persisted, and it is still null
        // on the first call.
        String value = restoreValue ? getPersistedString(currentValue) : (String) defaultValue;
        setValue(value);
    }

    public final void setValue(String value) {
        // TextUtils.equals counts two nulls as equal, so null to null is no change.
        final boolean changed = !TextUtils.equals(currentValue, value);
        // The first call writes even without a change, so the initial value is stored once. Later
        // calls write only on a change, and only a change runs notifyDependencyChange and
        // notifyChanged.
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
}
