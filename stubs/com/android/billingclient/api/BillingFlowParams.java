// Stand-in for Play Billing 1.x BillingFlowParams: the sku, type and replaced sku of a purchase flow.
package com.android.billingclient.api;

public class BillingFlowParams {
    /**
     * Only modes 1 to 3 are named here; the library also names 0, the unset mode this field starts
     * at.
     */
    public @interface ProrationMode {
        int IMMEDIATE_WITH_TIME_PRORATION = 1;
        int IMMEDIATE_AND_CHARGE_PRORATED_PRICE = 2;
        int IMMEDIATE_WITHOUT_PRORATION = 3;
    }

    private String sku;
    private String skuType;
    private String oldSku;
    private int replaceSkusProrationMode;

    public static Builder newBuilder() { return new Builder(); }

    public String getSku() { return sku; }

    public String getSkuType() { return skuType; }

    public String getOldSku() { return oldSku; }

    public int getReplaceSkusProrationMode() { return replaceSkusProrationMode; }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSku(String sku) { params.sku = sku; return this; }

        public Builder setType(String type) { params.skuType = type; return this; }

        public Builder setOldSku(String oldSku) { params.oldSku = oldSku; return this; }

        public Builder setReplaceSkusProrationMode(int mode) { params.replaceSkusProrationMode = mode; return this; }

        public BillingFlowParams build() { return params; }
    }
}
