// Stand-in for the Play services Tasks binding of listeners to an activity's lifecycle.
package y4;

import android.app.Activity;

/** The real binding drops listeners when the activity stops; this stand-in keeps them. */
public final class p {

    private p() {
    }

    public static p i(Activity activity) {
        return new p();
    }

    public void j(n_2 listener) {
    }
}
