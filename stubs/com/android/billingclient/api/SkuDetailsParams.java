// Stand-in for Play Billing's SkuDetailsParams: the skus and sku type of a details query.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries a details query's sku list and type, set through Builder, which copies the list.
 */
public class SkuDetailsParams {
    private List<String> skusList = new ArrayList<>();
    private String skuType;

    public static Builder newBuilder() { return new Builder(); }

    public List<String> getSkusList() { return skusList; }

    public String getSkuType() { return skuType; }

    public static class Builder {
        private final SkuDetailsParams params = new SkuDetailsParams();

        public Builder setSkusList(List<String> skusList) { params.skusList = new ArrayList<>(skusList); return this; }

        public Builder setType(String type) { params.skuType = type; return this; }

        public SkuDetailsParams build() { return params; }
    }
}
