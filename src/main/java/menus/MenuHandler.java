package menus;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import com.briteren.android.cards.HelpActivity;
import com.briteren.android.prinera.R;

/**
 * The options-menu items every screen shares: settings and help.
 */
public final class MenuHandler {

    public final Class settingsActivityClass;

    public MenuHandler(Activity activity, Class settingsActivityClass) {
        this.settingsActivityClass = settingsActivityClass;
    }

    /**
     * Returns true when the item was one of the shared ones and has been handled.
     */
    public boolean handleItem(Activity activity, MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            activity.startActivity(new Intent(activity, settingsActivityClass));
            return true;
        }
        if (id == R.id.action_help) {
            Intent intent = new Intent(activity, HelpActivity.class);
            intent.putExtra("HTML_RESOURCE_ID", R.raw.help);
            activity.startActivity(intent);
            return true;
        }
        return false;
    }
}
