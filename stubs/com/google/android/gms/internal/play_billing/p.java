// Stand-in for a Play Billing internal logging constant (shrunk name).
package com.google.android.gms.internal.play_billing;

public final class p {

    public static final int a = 0;

    private p() {
    }
}
