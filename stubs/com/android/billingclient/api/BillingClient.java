// Stand-in for the Play Billing 1.x BillingClient API the app calls; it reaches no Play Store and answers unpaid: a purchase or SKU is reported only when a test's own call sets one (setTestPurchases / setTestSkuDetails).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
    }

    private static List<Purchase> testPurchases = new ArrayList<>();
    private static List<SkuDetails> testSkuDetails = new ArrayList<>();

    public static void setTestPurchases(List<Purchase> purchases) { testPurchases = new ArrayList<>(purchases); }

    public static void setTestSkuDetails(List<SkuDetails> skuDetails) { testSkuDetails = new ArrayList<>(skuDetails); }

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }

        public BillingClient build() { return new BillingClient(listener); }
    }

    /**
     * Answers OK at once, on this thread; the real client binds to the Play service first.
     */
    public void startConnection(BillingClientStateListener listener) { listener.onBillingSetupFinished(BillingResponse.OK); }

    public void endConnection() { }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(BillingResponse.OK, new ArrayList<>(testPurchases));
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        listener.onPurchaseHistoryResponse(BillingResponse.OK, new ArrayList<>(testPurchases));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        // The sku type is ignored; only the test list is searched.
        for (SkuDetails details : testSkuDetails) if (params.getSkusList().contains(details.getSku())) found.add(details);
        listener.onSkuDetailsResponse(BillingResponse.OK, found);
    }

    /** Without a purchase set by a test the flow ends as BILLING_UNAVAILABLE with no purchases. */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        // No purchase screen is shown and activity and params are ignored; the listener hears the
        // result before this returns.
        int responseCode = testPurchases.isEmpty() ? BillingResponse.BILLING_UNAVAILABLE : BillingResponse.OK;
        if (listener != null) listener.onPurchasesUpdated(responseCode, testPurchases.isEmpty() ? null : new ArrayList<>(testPurchases));
        return responseCode;
    }
}
