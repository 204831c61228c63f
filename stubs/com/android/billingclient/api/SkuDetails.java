// Stand-in for com.android.billingclient.api.SkuDetails (b = parsed JSON).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {

    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        // Only parses the JSON, whereas the library's SkuDetails also throws
        // IllegalArgumentException when the sku or type is empty.
        this.b = new JSONObject(json);
    }
}
