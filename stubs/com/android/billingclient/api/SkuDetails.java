// Stand-in for Play Billing's SkuDetails: read from a JSON object with productId, price and price_amount_micros.
package com.android.billingclient.api;

import org.json.JSONObject;

public class SkuDetails {
    private final JSONObject json;

    public SkuDetails(String json) throws org.json.JSONException { this.json = new JSONObject(json); }

    public String getSku() { return json.optString("productId"); }

    public String getPrice() { return json.optString("price"); }

    public long getPriceAmountMicros() { return json.optLong("price_amount_micros"); }
}
