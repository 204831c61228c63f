/*
 * A settings fragment that loads its entries from the main_preferences_more_ui_settings XML
 * resource, rooted at rootKey when one is given.
 */
package com.briteren.android.cards.preferences;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.briteren.android.prinera.R;

public class MainPreferencesMoreUiSettingsFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.main_preferences_more_ui_settings, rootKey);
    }
}
