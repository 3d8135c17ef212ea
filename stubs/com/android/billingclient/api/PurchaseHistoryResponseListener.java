// Stand-in for the Play Billing 1.x purchase-history callback: (responseCode, purchases).
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(int responseCode, List<Purchase> purchasesList);
}
