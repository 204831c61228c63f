package app.ui2;

import android.content.DialogInterface;

/**
 * The negative button of the app's dialogs: it only closes the dialog.
 */
public final class NegativeButtonListener implements DialogInterface.OnClickListener {

    public final int kind;

    public NegativeButtonListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
