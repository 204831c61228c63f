/*
 * Preference that, when clicked, uses RatingTracker to record in the RateUsManager preferences
 * file that the user rated, then opens the app store through RateUsHelper.
 */
package com.briteren.android.cards.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;

import androidx.preference.Preference;

import app.ui2.RateUsHelper;
import app.ui2.RatingTracker;

public class RateUsPreference extends Preference {

    public RateUsPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RateUsPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RateUsPreference(Context context) {
        // Delegates to the two-argument constructor with null attributes.
        this(context, null);
    }

    @Override
    protected final void onClick() {
        // User clicked on rate-us preference
        Context context = getContext();
        SharedPreferences.Editor editor =
                context.getSharedPreferences("RateUsManager", Context.MODE_PRIVATE).edit();
        RatingTracker.saveRated(editor);
        RateUsHelper.openAppStore(context);
    }
}
