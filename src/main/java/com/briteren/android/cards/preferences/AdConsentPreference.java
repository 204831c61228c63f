/*
 * A settings entry that, when tapped, opens the ad consent dialog for the activity reached through
 * its context. Its three constructors only pass their arguments to Preference, so it can be
 * inflated from XML or built in code.
 */
package com.briteren.android.cards.preferences;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import com.briteren.android.cards.AdConsentDialog;

public class AdConsentPreference extends Preference {
    public AdConsentPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdConsentPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdConsentPreference(Context context) {
        super(context);
    }

    /**
     * Opens the consent dialog from the activity behind the preference's context.
     */
    @Override
    protected void onClick() {
        new AdConsentDialog(AdConsentDialog.activityOf(getContext())).show();
    }
}
