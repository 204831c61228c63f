// Stand-in for the Play Games v1 client (achievements, leaderboards, games; shrunk name). Its calls
// are only logged (see u3.f_2).
package t4;

import android.app.Activity;

public final class b_2 extends u3.f_2 {

    public b_2(Activity activity, u3.b_2 options) {
        super(activity, options);
    }
}
