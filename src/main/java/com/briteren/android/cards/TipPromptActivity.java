/*
 * Shows a tip screen for a caller-chosen key at most once per day, tracking state in the default
 * shared preferences. The static showIfNeeded reads two entries per key: the "TipDialog" flag,
 * which defaults to true, and the "TipDialogShownTime" timestamp. If the flag is true and a day
 * has passed, it starts this activity with the key and the title and message resource ids as
 * extras. Pressing OK stores the current time and, if the checkbox is ticked, sets the flag to
 * false; then the screen closes.
 */
package com.briteren.android.cards;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.method.LinkMovementMethod;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.briteren.android.prinera.R;

import java.util.Date;

import app.prinera.tasks.Callback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TipPromptActivity extends AppCompatActivity {

    public static final Logger LOG = LoggerFactory.getLogger(TipPromptActivity.class);

    public static void showIfNeeded(FragmentActivity activity, String key, Integer titleId, int messageId) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        boolean show = prefs.getBoolean("TipDialog" + key, true);

        // The logged values are read separately from the check below, so the log line and the
        // decision can differ by a moment.
        LOG.info("showIfNeeded key: {} show: {} lastShown {} timeToShowAgain {}", key, show, new Date(getLastShownTime(activity, key)), isTimeToShowAgain(activity, key));

        // Both conditions must hold: a suppressed tip never reappears, and an allowed one waits
        // out the 24-hour gap.
        if (show && isTimeToShowAgain(activity, key)) {
            Intent intent = new Intent(activity, TipPromptActivity.class);
            intent.putExtra("EXTRA_KEY", key);
            intent.putExtra("EXTRA_TITLE_ID", titleId);
            intent.putExtra("EXTRA_MESSAGE_ID", messageId);
            activity.startActivity(intent);
        }
    }

    public static long getLastShownTime(Activity activity, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // A key that has never been shown returns 0.
        return prefs.getLong("TipDialogShownTime" + key, 0);
    }

    public static boolean isTimeToShowAgain(Activity activity, String key) {
        Date now = new Date();
        // With lastShown 0 the difference is the whole current epoch time, far above 86,400,000
        // ms, so a never-shown tip is always due.
        long lastShown = getLastShownTime(activity, key);

        // A tip is shown again only after a full day has passed.
        return (now.getTime() - lastShown >= 24 * 60 * 60 * 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tip_dialog_prompt);

        Intent intent = getIntent();
        if (intent != null) {
            String key = intent.getStringExtra("EXTRA_KEY");
            int titleId = intent.getIntExtra("EXTRA_TITLE_ID", 0);
            int messageId = intent.getIntExtra("EXTRA_MESSAGE_ID", 0);
            // An absent title extra reads as the default 0, and the screen closes at once without
            // showing anything.
            if (titleId == 0) {
                finish();
                return;
            }

            ((TextView) findViewById(R.id.tip_dialog_title)).setText(titleId);
            ((TextView) findViewById(R.id.tip_dialog_content)).setText(messageId);
            ((TextView) findViewById(R.id.tip_dialog_content)).setMovementMethod(LinkMovementMethod.getInstance());

            // The project's Callback is used as the OK button's click listener, and its perform
            // body runs on the tap.
            findViewById(R.id.tip_dialog_prompt_ok_button).setOnClickListener(new Callback() {
                @Override
                public void perform() {

                    CheckBox checkBox = (CheckBox) findViewById(R.id.tip_dialog_checkbox);
                    SharedPreferences.Editor shownEditor = PreferenceManager.getDefaultSharedPreferences(TipPromptActivity.this).edit();
                    // The time is saved on every OK press, whether or not the box is ticked, which
                    // restarts the 24-hour wait.
                    shownEditor.putLong("TipDialogShownTime" + key, new Date().getTime());
                    // commit writes synchronously, so the stored time is in place before finish
                    // closes the screen.
                    shownEditor.commit();
                    // A ticked box stores false under the "TipDialog" key, which blocks the tip
                    // for good because showIfNeeded needs true.
                    if (checkBox.isChecked()) {
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(TipPromptActivity.this);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("TipDialog" + key, false);
                        editor.commit();
                    }
                    finish();
                }
            });
        }
    }
}
