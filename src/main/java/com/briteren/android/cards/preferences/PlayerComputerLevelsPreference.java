package com.briteren.android.cards.preferences;

import a6.z_2;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

import app.callbacks.CallbackDispatcher;

import com.briteren.android.prinera.PrineRaApplication;
import com.briteren.android.prinera.R;

import game.BidModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PlayerComputerLevelsPreference extends DialogPreference {
    /**
     * Uniform level patterns for four players. A pattern's first character is its level code.
     */
    public static final z_2 LEVEL_PATTERNS =
            z_2.n("1,1,1,1", "2,2,2,2", "3,3,3,3", "4,4,4,4", "5,5,5,5",
                    "6,6,6,6", "C,C,C,C");
    public final List abbreviatedLevels;
    public final List mainScreenLevels;
    public final List levelValues;
    public final HashMap computerLevelsMap;
    public boolean valueSet;
    public String currentValue;

    public PlayerComputerLevelsPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        abbreviatedLevels =
                Arrays.asList(context.getResources().getStringArray(R.array.abbreviated_computer_levels));
        mainScreenLevels =
                Arrays.asList(context.getResources().getStringArray(R.array.main_screen_computer_levels));
        computerLevelsMap = PrineRaApplication.appPreferences.getPlayerNamesMap();
        levelValues =
                Arrays.asList(context.getResources().getStringArray(R.array.computer_level_values));
        e0 = new CallbackDispatcher(15, this);
        i();
    }

    // The first character of a uniform level pattern, or "CUSTOM" for any other combination
    public static String toLevelCode(BidModel bidModel) {
        // For example, "3,3,3,3" gives "3", "C,C,C,C" gives "C", and "1,2,3,4" gives "CUSTOM".
        String levels = bidModel.getComputerLevels();
        int index = LEVEL_PATTERNS.indexOf(levels);
        String code;
        if (index != -1) {
            code = ((String) LEVEL_PATTERNS.get(index)).substring(0, 1);
        } else {
            code = "CUSTOM";
        }
        return code;
    }

    @Override
    public final Object q(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    public final void u(Object defaultValue, boolean restoreValue) {
        // When restoring, the stored value is read with currentValue as fallback. Otherwise the
        // XML default is used.
        String value = restoreValue ? e(currentValue) : (String) defaultValue;
        setValue(value);
    }

    public final void setValue(String value) {
        final boolean changed = !TextUtils.equals(currentValue, value);
        // The first call writes even without a change, so the initial value is stored once. Later
        // calls write only on a change, and only a change runs j(A()) and i().
        if (changed || !valueSet) {
            currentValue = value;
            valueSet = true;
            w(value);
            if (changed) {
                j(A());
                i();
            }
        }
    }
}
