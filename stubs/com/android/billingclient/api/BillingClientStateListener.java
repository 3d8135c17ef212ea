// Stand-in for the Play Billing 1.x connection callback (part of the unpaid billing stand-in).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
