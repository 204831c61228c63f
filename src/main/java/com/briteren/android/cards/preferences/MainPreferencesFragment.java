/*
 * Settings fragments built on AbstractSettingsFragment, so each one gets the custom preference
 * dialogs and dependent-preference updates. The main screen inflates one root resource and appends
 * four sections. The nested classes each inflate a single sub-screen.
 */
package com.briteren.android.cards.preferences;

import android.os.Bundle;

import com.briteren.android.prinera.PrineRaApplication;
import com.briteren.android.prinera.R;

/**
 * The main settings screen, built from the main preferences and their sections.
 */
public class MainPreferencesFragment extends AbstractSettingsFragment {

    @Override
    public final void onStart() {
        super.onStart();
        // Calls getGameSettings each time onStart runs and drops its result.
        PrineRaApplication.appPreferences.getGameSettings();
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // setPreferencesFromResource sets the root and each later add appends to it, so the call
        // order is the order of sections on screen.
        setPreferencesFromResource(R.xml.main_preferences, rootKey);
        addPreferencesFromResource(R.xml.main_preferences_section_computer_players);
        addPreferencesFromResource(R.xml.main_preferences_section_learning_features);
        addPreferencesFromResource(R.xml.main_preferences_section_user_interface);
        addPreferencesFromResource(R.xml.main_preferences_section_briteren);
    }

    /**
     * Public and static so that MainPreferencesActivity's FragmentFactory can instantiate it by
     * class name without an outer instance.
     */
    public static class HandSortTypeSettingsFragment extends AbstractSettingsFragment {
        @Override
        public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.main_preferences_hand_sort_type_settings, rootKey);
        }
    }

    /**
     * Follows the same pattern, for the more user interface settings sub-screen.
     */
    public static class MoreUiSettingsFragment extends AbstractSettingsFragment {
        @Override
        public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.main_preferences_more_ui_settings, rootKey);
        }
    }
}
