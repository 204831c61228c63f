package com.google.android.gms.internal.ads;

import android.app.Activity;

import app.dialog.MaterialAlertDialogBuilder;

import com.briteren.android.prinera.R;

/**
 * The app's error dialog (the app's own class, though its package says otherwise): a message and
 * an OK button that runs the given action.
 */
public final class z4_2 {

    public final Activity activity;
    public final int messageRes;
    public final Runnable action;

    public z4_2(Activity activity) {
        this(activity, R.string.generic_file_parse_error, null);
    }

    public z4_2(Activity activity, int messageRes, Runnable action) {
        this.activity = activity;
        this.messageRes = messageRes;
        this.action = action;
    }

    public final void a() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        builder.setMessageResId(messageRes);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            if (action != null) {
                action.run();
            }
        });
        builder.h().show();
    }
}
