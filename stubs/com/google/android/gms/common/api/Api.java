// Stand-in for com.google.android.gms.common.api.Api (its options type).
package com.google.android.gms.common.api;

public final class Api {

    public interface ApiOptions {
    }
}
