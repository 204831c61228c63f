package com.briteren.android.cards.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceDialogFragmentCompat;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;

import backgrounds.CustomBackgroundDialogFragment;

import com.briteren.android.prinera.PrineRaApplication;

import app.ui2.AdType;
import app.ui2.AppPreferences;

import app.model.ScoreUnit;

import settings.ColorPickerDialogFragment;
import settings.ComputerLevelsDialogFragment;
import settings.ImagePickerDialogFragment;
import settings.PlayerNamesDialogFragment;

/**
 * Base settings fragment that opens the app's custom preference dialogs and keeps dependent preferences
 * in step with the stored settings.
 */
public abstract class AbstractSettingsFragment extends PreferenceFragmentCompat implements
        SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public final void onPause() {
        // Pairs with the registration in onResume. Without it the listener stays registered with
        // the preferences of the preference manager.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        Context context = getContext();
        // Reads the "<package>_preferences" file directly, so dependent preferences match stored
        // values each time onResume runs, before any change callback arrives.
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        updatePreferences(preferences);
    }

    @Override
    public final void onDisplayPreferenceDialog(Preference preference) {
        getActivity();
        // Only one dialog at a time: while a fragment under DIALOG_FRAGMENT_TAG exists, further
        // taps do nothing.
        Fragment fragment = getParentFragmentManager().findFragmentByTag("DIALOG_FRAGMENT_TAG");
        if (null != fragment) {
            return;
        }
        PreferenceDialogFragmentCompat dialogFragment = null;
        // Each custom preference type gets its own dialog, passed the preference key as "key". The
        // customBackgroundType test is by key, not type, and is tried before the computer-levels
        // type.
        if (preference instanceof ImageListPreference) {
            String key = preference.getKey();
            dialogFragment = new ImagePickerDialogFragment();
            Bundle args = new Bundle(1);
            args.putString("key", key);
            dialogFragment.setArguments(args);
        } else if (preference instanceof PlayerNamesDialogPreference) {
            String key = preference.getKey();
            dialogFragment = new PlayerNamesDialogFragment();
            Bundle args = new Bundle(1);
            args.putString("key", key);
            dialogFragment.setArguments(args);
        } else if (preference instanceof ColorListPreference) {
            String key = preference.getKey();
            dialogFragment = new ColorPickerDialogFragment();
            Bundle args = new Bundle(1);
            args.putString("key", key);
            dialogFragment.setArguments(args);
        } else if (preference.getKey().equals("customBackgroundType")) {
            String key = preference.getKey();
            dialogFragment = new CustomBackgroundDialogFragment();
            Bundle args = new Bundle(1);
            args.putString("key", key);
            dialogFragment.setArguments(args);
        } else if (preference instanceof PlayerComputerLevelsPreference) {
            String key = preference.getKey();
            dialogFragment = new ComputerLevelsDialogFragment();
            Bundle args = new Bundle(1);
            args.putString("key", key);
            dialogFragment.setArguments(args);
        }

        if (null != dialogFragment) {
            dialogFragment.setTargetFragment(this, 0);
            dialogFragment.show(getParentFragmentManager(), "DIALOG_FRAGMENT_TAG");
        } else {
            // Preferences matched by none of the branches keep the superclass handling.
            super.onDisplayPreferenceDialog(preference);
        }
    }

    /**
     * Runs from onResume and on every stored change, so it must give the same result when called
     * repeatedly.
     */
    public void updatePreferences(SharedPreferences preferences) {
        AppPreferences appPreferences = PrineRaApplication.appPreferences;
        Preference handsToGameOver = findPreference("handsToGameOver");
        Preference pointsToGameOver = findPreference("pointsToGameOver");
        if (handsToGameOver != null && pointsToGameOver != null) {
            // A missing gameOverChoice counts as NUMBER_OF_POINTS. A stored string that is no
            // constant name makes valueOf throw IllegalArgumentException.
            ScoreUnit newChoice = ScoreUnit.valueOf(
                    preferences.getString("gameOverChoice", ScoreUnit.NUMBER_OF_POINTS.toString()));
            // The two limits always get opposite flags: points gets true only for
            // NUMBER_OF_POINTS, hands gets true for any other choice.
            if (newChoice == ScoreUnit.NUMBER_OF_POINTS) {
                handsToGameOver.setVisible(false);
                pointsToGameOver.setVisible(true);
            } else {
                handsToGameOver.setVisible(true);
                pointsToGameOver.setVisible(false);
            }
        }

        Preference removeAdsPreference = findPreference("adChoice");
        if (removeAdsPreference != null) {
            PreferenceGroup group = (PreferenceGroup) findPreference("moreUISettings");
            // Once ads have been removed, the ad choice is taken out of its group
            if (group != null && (appPreferences.getAdChoice() == AdType.REMOVE_ADS)) {
                // removePreference also detaches the preference and tells the adapter that the
                // hierarchy changed, so the list is rebuilt once.
                group.removePreference(removeAdsPreference);
            }
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Dependent preferences refresh first. The stored game settings are then passed to
        // ensureValidGameType on every key change, not just game keys.
        updatePreferences(prefs);
        AppPreferences appPreferences = PrineRaApplication.appPreferences;
        appPreferences.ensureValidGameType(appPreferences.getGameSettings());
    }
}
