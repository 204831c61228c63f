/*
 * Opens the development settings screen when the main title is long-pressed.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.briteren.android.cards.DevelopmentSettingsActivity;

/**
 * A long press on the main title opens the development settings.
 */
public final class TitleLongClickListener implements View.OnLongClickListener {

    public final MainActivityBase activity;

    public TitleLongClickListener(MainActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        activity.startActivity(new Intent(activity, DevelopmentSettingsActivity.class));
        // Returning true marks the long press as handled, so no ordinary click follows it.
        return true;
    }
}
