package com.briteren.android.cards.preferences;

import android.app.Activity;

import com.google.android.gms.common.GoogleApiAvailability;
import com.briteren.android.cards.AdConsentDialog;
import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import com.briteren.android.prinera.PrineRaApplication;

/**
 * List preference for the ad choice. It drops the remove-ads entry when Google Play services is not
 * available, and starts the remove-ads purchase instead of storing that entry.
 */
public class AdPreferenceListPreference extends ListPreference {
    public final Context context;

    public AdPreferenceListPreference(Context context) {
        this(context, (AttributeSet)null);
    }

    public AdPreferenceListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.removeAdEntries();
    }

    /**
     * Runs from the constructor, so the entries are final before the list is shown.
     */
    public final void removeAdEntries() {
        ListPreference.SimpleSummaryProvider summaryProvider = ListPreference.SimpleSummaryProvider.getInstance();
        this.setSummaryProvider(summaryProvider);
        // Status comes from the app context, not from this preference's context.
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(PrineRaApplication.getContext());
        // A non-zero status means Google Play services is unavailable
        if (status != 0) {
            int adFreeIndex = this.findIndexOfValue("REMOVE_ADS");
            // With no REMOVE_ADS value the arrays are left as they are.
            if (adFreeIndex != -1) {
                // Both arrays shrink by one and keep their order. For example, four values with
                // REMOVE_ADS at index 2 leave three, and old index 3 becomes 2. The entries must
                // line up with the entry values.
                CharSequence[] labelsToKeep = new CharSequence[this.getEntryValues().length - 1];
                CharSequence[] valuesToKeep = new CharSequence[this.getEntryValues().length - 1];
                int dstIndex = 0;

                for (int index = 0; index < this.getEntryValues().length; ++index) {
                    if (index != adFreeIndex) {
                        labelsToKeep[dstIndex] = this.getEntries()[index];
                        valuesToKeep[dstIndex] = this.getEntryValues()[index];
                        ++dstIndex;
                    }
                }

                this.setEntries(labelsToKeep);
                this.setEntryValues(valuesToKeep);
            }
        }

    }

    @Override
    public boolean callChangeListener(Object value) {
        // Returning false keeps REMOVE_ADS from being stored while the purchase starts. The
        // purchase runs from the activity behind the preference's context.
        if ("REMOVE_ADS".equals(value)) {
            Activity activity = AdConsentDialog.activityOf(this.context);
            PrineRaApplication.instance.appComponent.purchaseRemoveAds(activity);
            return false;
        } else {
            return true;
        }
    }
}
