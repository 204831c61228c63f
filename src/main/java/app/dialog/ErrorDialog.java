/*
 * Holds an activity, a message resource and an optional action; show() builds a Material alert
 * whose OK button runs that action. The one-argument constructor uses the generic file-parse error
 * message and no action.
 */
package app.dialog;

import android.app.Activity;

import com.briteren.android.prinera.R;

/**
 * The app's error dialog: a message and an OK button that runs the given action.
 */
public final class ErrorDialog {

    public final Activity activity;
    public final int messageRes;
    public final Runnable action;

    public ErrorDialog(Activity activity) {
        this(activity, R.string.generic_file_parse_error, null);
    }

    public ErrorDialog(Activity activity, int messageRes, Runnable action) {
        this.activity = activity;
        this.messageRes = messageRes;
        this.action = action;
    }

    public final void show() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        builder.setMessageResId(messageRes);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            // A null action, as the one-argument constructor passes, makes OK simply close the
            // dialog.
            if (action != null) {
                action.run();
            }
        });
        builder.create().show();
    }
}
