package app.ui2;

import com.briteren.android.cards.PlayActivity;
import com.briteren.android.cards.preferences.MainPreferencesActivity;
import com.briteren.android.prinera.R;

/**
 * The main screen's set-up: the two pictures beside the title, whether the rules text and the
 * by-line show, the two spinners, the play activity and the settings activity.
 */
public final class MainScreenConfig {

    public final int leftImageRes = R.drawable.c26;
    public final int rightImageRes = R.drawable.c39;
    public final boolean showRulesInfo = true;
    public final boolean showByLine = false;
    public final Object computerLevelSpinner;
    public final Object gameTypeSpinner;
    public final Object playActivityClass = PlayActivity.class;
    public final Object settingsActivityClass = MainPreferencesActivity.class;

    public MainScreenConfig(ComputerLevelSpinner computerLevels, GameTypeSpinner gameTypes) {
        computerLevelSpinner = computerLevels;
        gameTypeSpinner = gameTypes;
    }
}
