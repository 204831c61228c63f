/*
 * A settings row that, when tapped, logs an analytics event and opens the system share chooser
 * with a plain-text subject and message taken from string resources with the app name filled in.
 * The title and summary are rebuilt from resources on each call rather than stored. The share
 * strings are filled in only when the preference is built with XML attributes; the context-only
 * constructor leaves subject and text null and the chooser title empty.
 */
package com.briteren.android.cards.preferences;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.preference.Preference;

import com.briteren.android.prinera.R;

import app.prinera.tasks.Analytics;

public class SharePreference extends Preference {

    public String shareSubject = null;
    public String shareText = null;
    public String chooserTitle = "";

    public SharePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadShareStrings(attrs);
    }

    public SharePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, 0);
        loadShareStrings(attrs);
    }

    public SharePreference(Context context) {
        super(context, null);
        loadShareStrings(null);
    }

    /**
     * With null attrs nothing is loaded, so subject and text stay null and the chooser title keeps
     * its initial empty string. With attrs, the subject and chooser title get the app name and the
     * text gets the app name plus the store link.
     */
    public final void loadShareStrings(AttributeSet attrs) {
        if (attrs != null) {
            String appName = getContext().getString(R.string.app_name);
            String appMarketLink = getContext().getString(R.string.store_app_browser_market_link);
            shareSubject = getContext().getString(R.string.preference_share_extra_subject, appName);
            shareText = getContext().getString(R.string.preference_share_extra_text, appName, appMarketLink);
            chooserTitle = getContext().getString(R.string.preference_share_chooser_title, appName);
        }

        // Keeps chooserTitle non-null, so createChooser in onClick always receives a string.
        if (chooserTitle == null) {
            chooserTitle = "";
        }
    }

    /**
     * Both getters ignore any title or summary set on the preference and format a resource string
     * with the app name on every call.
     */
    @Override
    public final CharSequence getSummary() {
        String appName = getContext().getString(R.string.app_name);
        return getContext().getString(R.string.preference_share_summary, appName);
    }

    @Override
    public final CharSequence getTitle() {
        String appName = getContext().getString(R.string.app_name);
        return getContext().getString(R.string.preference_share_title, appName);
    }

    /**
     * The send intent is wrapped in a chooser, so the system asks the user to pick a target app
     * each time. If the preference was built without attributes, the subject and text extras are
     * null.
     */
    @Override
    public final void onClick() {
        Analytics.getInstance().logMenuEvent("menu_share_preference");

        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        Intent shareChooserIntent = Intent.createChooser(intent, chooserTitle);
        getContext().startActivity(shareChooserIntent);
    }
}
