package com.briteren.android.cards.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.activity.k_2;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import backgrounds.CustomBackgroundDialogFragment;

import com.briteren.android.prinera.PrineRaApplication;

import app.ui2.AdType;
import app.ui2.AppPreferences;

import game.GameOverChoice;

import settings.ColorPickerDialogFragment;
import settings.ComputerLevelsDialogFragment;
import settings.ImagePickerDialogFragment;
import settings.PlayerNamesDialogFragment;

import y0.p;
import y0.s_2;
import y0.v_2;

/**
 * Base settings fragment that opens the app's custom preference dialogs and keeps dependent preferences
 * in step with the stored settings.
 */
public abstract class AbstractSettingsFragment extends s_2 implements
        SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public final void K() {
        // Pairs with the registration in M. Without it the listener stays registered with the
        // preferences from p0.
        p0.b().unregisterOnSharedPreferenceChangeListener(this);
        X = true;
    }

    @Override
    public void M() {
        X = true;
        p0.b().registerOnSharedPreferenceChangeListener(this);
        Context context = q();
        // Reads the "<package>_preferences" file directly, so dependent preferences match stored
        // values each time M runs, before any change callback arrives.
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        updatePreferences(preferences);
    }

    @Override
    public final void f(Preference preference) {
        o();
        // Only one dialog at a time: while a fragment under DIALOG_FRAGMENT_TAG exists, further
        // taps do nothing.
        Fragment fragment = L.B("DIALOG_FRAGMENT_TAG");
        if (null != fragment) {
            return;
        }
        p dialogFragment = null;
        // Each custom preference type gets its own dialog, passed the preference key as "key". The
        // customBackgroundType test is by key, not type, and is tried before the computer-levels
        // type.
        if (preference instanceof ImageListPreference) {
            String key = preference.E;
            dialogFragment = new ImagePickerDialogFragment();
            Bundle args = new Bundle(1);
            args.putString("key", key);
            dialogFragment.e0(args);
        } else if (preference instanceof PlayerNamesDialogPreference) {
            String key = preference.E;
            dialogFragment = new PlayerNamesDialogFragment();
            Bundle args = new Bundle(1);
            args.putString("key", key);
            dialogFragment.e0(args);
        } else if (preference instanceof ColorListPreference) {
            String key = preference.E;
            dialogFragment = new ColorPickerDialogFragment();
            Bundle args = new Bundle(1);
            args.putString("key", key);
            dialogFragment.e0(args);
        } else if (preference.E.equals("customBackgroundType")) {
            String key = preference.E;
            dialogFragment = new CustomBackgroundDialogFragment();
            Bundle args = new Bundle(1);
            args.putString("key", key);
            dialogFragment.e0(args);
        } else if (preference instanceof PlayerComputerLevelsPreference) {
            String key = preference.E;
            dialogFragment = new ComputerLevelsDialogFragment();
            Bundle args = new Bundle(1);
            args.putString("key", key);
            dialogFragment.e0(args);
        }

        if (null != dialogFragment) {
            dialogFragment.f0(this);
            dialogFragment.j0(L, "DIALOG_FRAGMENT_TAG");
        } else {
            // Preferences matched by none of the branches keep the superclass handling.
            super.f(preference);
        }
    }

    /**
     * Runs from M and on every stored change, so it must give the same result when called
     * repeatedly.
     */
    public void updatePreferences(SharedPreferences preferences) {
        AppPreferences appPreferences = PrineRaApplication.appPreferences;
        Preference preferences1 = h0("handsToGameOver");
        Preference preferences2 = h0("pointsToGameOver");
        if (preferences1 != null && preferences2 != null) {
            // A missing gameOverChoice counts as NUMBER_OF_POINTS. A stored string that is no
            // constant name makes valueOf throw IllegalArgumentException.
            GameOverChoice newChoice = GameOverChoice.valueOf(
                    preferences.getString("gameOverChoice", GameOverChoice.NUMBER_OF_POINTS.toString()));
            // The two limits always get opposite flags: points gets true only for
            // NUMBER_OF_POINTS, hands gets true for any other choice.
            if (newChoice == GameOverChoice.NUMBER_OF_POINTS) {
                preferences1.x(false);
                preferences2.x(true);
            } else {
                preferences1.x(true);
                preferences2.x(false);
            }
        }

        Preference removeAdsPreference = h0("adChoice");
        if (removeAdsPreference != null) {
            PreferenceGroup group = (PreferenceGroup) h0("moreUISettings");
            // Once ads have been removed, the ad choice is taken out of its group
            if (group != null && (appPreferences.getAdChoice() == AdType.REMOVE_ADS)) {
                // The group's fields are changed under its lock. The key and d() value go into g0,
                // and n0 is removed before posting so repeated calls leave one pending run.
                synchronized (group) {
                    removeAdsPreference.C();
                    if (removeAdsPreference.b0 == group) {
                        removeAdsPreference.b0 = null;
                    }

                    if (group.i0.remove(removeAdsPreference)) {
                        String key = removeAdsPreference.E;
                        if (key != null) {
                            group.g0.put(key, removeAdsPreference.d());
                            // With no key, nothing is put into g0 and n0 is not reposted.
                            group.h0.removeCallbacks(group.n0);
                            group.h0.post(group.n0);
                        }

                        if (group.l0) {
                            removeAdsPreference.p();
                        }
                    }
                }

                v_2 adapter = group.Z;
                if (null != adapter) {
                    Handler handler = adapter.h;
                    k_2 runnable = adapter.i;
                    // Removing before posting again keeps a single pending run of the adapter's
                    // runnable.
                    handler.removeCallbacks(runnable);
                    handler.post(runnable);
                }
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
