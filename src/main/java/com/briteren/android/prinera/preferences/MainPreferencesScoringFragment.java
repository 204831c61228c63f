/*
 * Shows the scoring preference screen from its XML resource. Each time the screen pauses, it has
 * the app preferences check that the chosen game type still fits the current game settings.
 */
package com.briteren.android.prinera.preferences;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.briteren.android.prinera.PrineRaApplication;
import com.briteren.android.prinera.R;

public class MainPreferencesScoringFragment extends PreferenceFragmentCompat {

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.main_preferences_scoring, rootKey);
    }

    @Override
    public final void onPause() {
        super.onPause();
        PrineRaApplication.appPreferences.ensureValidGameType(PrineRaApplication.appPreferences.getGameSettings());
    }
}
