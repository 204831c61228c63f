/*
 * Settings screen inflated solely from the main_preferences_custom_ai XML resource, rooted at the
 * rootKey it is given.
 */
package com.briteren.android.cards.preferences;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.briteren.android.prinera.R;

public class MainPreferencesCustomAiFragment extends PreferenceFragmentCompat {

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.main_preferences_custom_ai, rootKey);
    }
}
