package com.briteren.android.cards;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import app.ui.TaskRunnable;
import app.ui2.ClientCallback;
import consent.ConsentFormListener;

/**
 * The app's ads and consent helper (PrineRaApplication.adsHelper): it holds the UMP consent
 * information and shows the consent forms. The settings screen makes one for its activity and
 * calls show().
 */
public final class AdConsentDialog {

    /** Set by StartupRunnable when it requests a consent-information update. */
    public ConsentInformation consentInformation;

    public final Activity activity;

    /** The activity behind a context, such as a preference's themed context. */
    public static Activity activityOf(android.content.Context context) {
        while (!(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    public AdConsentDialog() {
        this(null);
    }

    public AdConsentDialog(Activity activity) {
        this.activity = activity;
    }

    /** Shows the privacy options (consent) form; listener hears when it is dismissed. */
    public void showConsentForm(Activity activity, ConsentFormListener listener) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, listener);
    }

    /**
     * Shows the consent form if one is required, then runs onDone unless the activity is closing
     * (TaskRunnable kind 11).
     */
    public void show(Activity activity, Runnable onDone) {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                new ClientCallback(this, new TaskRunnable(activity, 11, onDone)));
    }

    /** From the settings screen: shows the privacy options form for this dialog's activity. */
    public void show() {
        showConsentForm(activity, new ConsentFormListener(2));
    }
}
