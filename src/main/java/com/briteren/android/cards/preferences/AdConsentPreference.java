package com.briteren.android.cards.preferences;

import android.app.Activity;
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
     * Opens the consent dialog. The cast throws unless the context is an Activity.
     */
    @Override
    protected void onClick() {
        new AdConsentDialog((Activity)getContext()).show();
    }
}
