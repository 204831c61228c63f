package app.ui2;

import android.content.DialogInterface;

import com.briteren.android.cards.PlayActivity;
import com.briteren.android.prinera.PrineRaApplication;

/**
 * The positive button of the app's dialogs; kind picks the action and target is the activity.
 */
public final class PositiveButtonListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    public PositiveButtonListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1:
                // reset every preference to its default and rebuild the main screen
                PrineRaApplication.appPreferences.resetPreferences();
                ((MainActivityBase) target).recreate();
                break;
            case 2:
                ((AppPreferencesActivity) target).startSignInIntent();
                break;
            case 3:
                // clear statistics: empty both tables, then reload the figures on the screen
                com.briteren.android.prinera.db.StatisticsDatabase database =
                        com.briteren.android.prinera.db.StatisticsDatabase.getInstance();
                database.getDealStatisticsDao().deleteAll();
                database.getGameStatisticsDao().deleteAll();
                ((StatisticsActivityBase) target).refreshStatistics();
                break;
            default:
                ((PlayActivity) target).gameFragment.newGame();
                break;
        }
    }
}
