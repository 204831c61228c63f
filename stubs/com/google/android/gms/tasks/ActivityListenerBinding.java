// Stand-in for the Play services Tasks binding of listeners to an activity's lifecycle.
package com.google.android.gms.tasks;

import android.app.Activity;

/** The real binding drops listeners when the activity stops; this stand-in keeps them. */
public final class ActivityListenerBinding {

    private ActivityListenerBinding() {
    }

    public static ActivityListenerBinding forActivity(Activity activity) {
        return new ActivityListenerBinding();
    }

    public void bind(QueuedListener listener) {
    }
}
