/*
 * The main screen activity. It gives the base class a screen config built from a computer-level
 * spinner and a game-type spinner, and it publishes a static map from each game type to the string
 * resource that explains its rules.
 */
package com.briteren.android.prinera;

import com.google.common.collect.ImmutableMap;


import app.ai.GameType;

import app.ui2.ComputerLevelSpinner;
import app.ui2.GameTypeSpinner;
import app.ui2.MainActivityBase;
import app.ui2.MainScreenConfig;

public class MainActivity extends MainActivityBase {

    /**
     * The three custom types share one generic explanation; a game type left out of the map has no
     * entry, so get returns null for it. The builder rejects duplicate keys when build runs.
     */
    public static final ImmutableMap<GameType, Integer> rulesExplanations;

    static {
        ImmutableMap.Builder<GameType, Integer> builder = ImmutableMap.builder();
        builder.put(GameType.OH_HELL, R.string.rules_explanation_standard);
        builder.put(GameType.ROMANIAN_WHIST, R.string.rules_explanation_romanian_whist);
        builder.put(GameType.LA_PODRIDA, R.string.rules_explanation_la_podrida);
        builder.put(GameType.CUSTOM, R.string.generic_rules_explanation_custom);
        builder.put(GameType.CUSTOM_1, R.string.generic_rules_explanation_custom);
        builder.put(GameType.CUSTOM_2, R.string.generic_rules_explanation_custom);
        rulesExplanations = builder.build();
    }

    public MainActivity() {
        super(new MainScreenConfig(new ComputerLevelSpinner(), new GameTypeSpinner()));
    }
}
