package com.briteren.android.cards.preferences;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import com.briteren.android.prinera.PrineRaApplication;

import r5.e_2;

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
        if (e_2.u == null) {
            e_2.u = new e_2();
        }
        this.e0 = e_2.u;
        this.i();
        // Status comes from the app context, not from this preference's context.
        int status = t3.e_2.d.d(PrineRaApplication.getAppContext());
        // A non-zero status means Google Play services is unavailable
        if (status != 0) {
            int adFreeIndex = this.D("REMOVE_ADS");
            // With no REMOVE_ADS value the arrays are left as they are.
            if (adFreeIndex != -1) {
                // Both arrays shrink by one and keep their order. For example, four values with
                // REMOVE_ADS at index 2 leave three, and old index 3 becomes 2. m0 must line up
                // with n0.
                CharSequence[] labelsToKeep = new CharSequence[this.n0.length - 1];
                CharSequence[] valuesToKeep = new CharSequence[this.n0.length - 1];
                int dstIndex = 0;

                for (int index = 0; index < this.n0.length; ++index) {
                    if (index != adFreeIndex) {
                        labelsToKeep[dstIndex] = this.m0[index];
                        valuesToKeep[dstIndex] = this.n0[index];
                        ++dstIndex;
                    }
                }

                this.m0 = labelsToKeep;
                this.n0 = valuesToKeep;
            }
        }

    }

    @Override
    public final boolean a(String value) {
        // Returning false keeps REMOVE_ADS from being stored while the purchase starts. The
        // context given at construction must be an Activity, else the cast throws
        // ClassCastException.
        if ("REMOVE_ADS".equals(value)) {
            Activity activity = (Activity)this.context;
            PrineRaApplication.instance.googlePlayProxy.purchaseRemoveAds(activity);
            return false;
        } else {
            return true;
        }
    }
}
