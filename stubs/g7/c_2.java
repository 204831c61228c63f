// Stand-in for the Play Games remote call "set view for popups" (shrunk name).
package g7;

import android.view.View;

public final class c_2 {

    public final int kind;
    public final View view;

    public c_2(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }
}
