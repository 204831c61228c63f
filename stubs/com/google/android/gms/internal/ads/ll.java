// Stand-in for the Mobile Ads SDK's adapter creator (shrunk name).
package com.google.android.gms.internal.ads;

public final class ll {
}
