package com.briteren.android.cards.preferences;

import com.briteren.android.prinera.R;

import y0.s_2;

public class MainPreferencesCustomAiFragment extends s_2 {

    @Override
    public final void i0(String rootKey) {
        // Builds this screen from main_preferences_custom_ai at rootKey.
        k0(R.xml.main_preferences_custom_ai, rootKey);
    }
}
