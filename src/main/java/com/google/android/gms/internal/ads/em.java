package com.google.android.gms.internal.ads;

import app.ui2.ComputerLevelSpinner;
import app.ui2.GameTypeSpinner;

import com.briteren.android.cards.PlayActivity;
import com.briteren.android.cards.preferences.MainPreferencesActivity;
import com.briteren.android.prinera.R;

/**
 * The main screen's set-up (the app's own class, though its package says otherwise): the two
 * pictures beside the title, whether the rules text and the by-line show, the two spinners, the
 * play activity and the settings activity.
 */
public final class em {

    public final int a = R.drawable.c26;
    public final int b = R.drawable.c39;
    public final boolean c = true;
    public final boolean d = false;
    public final Object e;
    public final Object f;
    public final Object g = PlayActivity.class;
    public final Object h = MainPreferencesActivity.class;

    public em(ComputerLevelSpinner computerLevels, GameTypeSpinner gameTypes) {
        e = computerLevels;
        f = gameTypes;
    }
}
