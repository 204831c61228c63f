// Stand-in for com.android.billingclient.api.Purchase, with the shrunk member names the app uses.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public final class Purchase {

    /** original JSON */
    public final String a;
    /** signature */
    public final String b;
    /** parsed JSON */
    public final JSONObject c;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.a = originalJson;
        this.b = signature;
        this.c = new JSONObject(originalJson);
    }

    /** getPurchaseToken */
    public String a() {
        return c.optString("token", c.optString("purchaseToken"));
    }

    /** getSkus */
    public ArrayList<String> b() {
        ArrayList<String> skus = new ArrayList<>();
        JSONArray ids = c.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                skus.add(ids.optString(i));
            }
        } else if (c.has("productId")) {
            skus.add(c.optString("productId"));
        }
        return skus;
    }
}
