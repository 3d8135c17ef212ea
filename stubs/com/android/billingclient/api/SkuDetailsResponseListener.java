// Stand-in for the Play Billing 1.x SKU-details callback: (responseCode, skuDetails).
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
}
