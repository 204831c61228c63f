package settings;

import androidx.fragment.app.FragmentManager;

import com.briteren.android.cards.preferences.MainPreferencesActivity;
import com.briteren.android.prinera.R;

/**
 * Puts the settings title back when the back stack returns to the root settings screen.
 */
public final class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {

    public final MainPreferencesActivity activity;

    public BackStackChangeListener(MainPreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            activity.setTitle(R.string.preference_screen_title);
        }
    }
}
