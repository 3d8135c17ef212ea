// Stand-in for Play Billing's Purchase: a purchase's JSON as Play would send it ("productId" names the sku).
package com.android.billingclient.api;

import org.json.JSONObject;

import java.util.List;

public class Purchase {
    private final String originalJson;

    /**
     * No signature, no parsing: the library's constructor takes a signature too and throws on bad
     * JSON.
     */
    public Purchase(String originalJson) { this.originalJson = originalJson; }

    public String getOriginalJson() { return originalJson; }

    public String getSku() {
        try {
            return new JSONObject(originalJson).optString("productId");
        } catch (org.json.JSONException e) {
            return "";
        }
    }

    public static class PurchasesResult {
        private final int responseCode;
        private final List<Purchase> purchasesList;

        public PurchasesResult(int responseCode, List<Purchase> purchasesList) {
            this.responseCode = responseCode;
            this.purchasesList = purchasesList;
        }

        public int getResponseCode() { return responseCode; }

        public List<Purchase> getPurchasesList() { return purchasesList; }
    }
}
