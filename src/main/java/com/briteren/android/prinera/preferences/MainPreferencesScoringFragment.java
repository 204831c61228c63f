package com.briteren.android.prinera.preferences;

import com.briteren.android.prinera.PrineRaApplication;
import com.briteren.android.prinera.R;

import prefs.BasePreferenceFragment;

public class MainPreferencesScoringFragment extends BasePreferenceFragment {

    @Override
    public final void onCreatePreferences(String rootKey) {
        setPreferencesFromResource(R.xml.main_preferences_scoring, rootKey);
    }

    @Override
    public final void onPause() {
        // Each time the scoring screen is left, the game type is checked again against the current
        // settings, so scoring changes cannot leave an invalid game type in place.
        super.onPause();
        PrineRaApplication.appPreferences.ensureValidGameType(PrineRaApplication.appPreferences.getGameSettings());
    }
}
