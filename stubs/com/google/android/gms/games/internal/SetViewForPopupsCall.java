// Stand-in for the Play Games remote call "set view for popups".
package com.google.android.gms.games.internal;

import android.view.View;

public final class SetViewForPopupsCall {

    public final int kind;
    public final View view;

    public SetViewForPopupsCall(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }
}
