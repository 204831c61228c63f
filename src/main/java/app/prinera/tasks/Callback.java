package app.prinera.tasks;

import android.view.View;

/**
 * The app's click-listener base: a click runs perform().
 */
public abstract class Callback implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        perform();
    }

    public abstract void perform();
}
