/*
 * Prepares the free-trial offer shown during the pro intake step of onboarding.
 * loadFreeTrialMembership connects a billing client inside the presenter scope, loads the
 * membership inventory and asks the view to show the quarterly price. Alongside that it queries
 * subscription purchase history to record whether the free-trial product was bought before.
 * Purchase results from the billing client go to becomeProInteractor, and
 * onProSubscriptionPurchased hides the view's progress indicator.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.pro.presenter

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener

import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.screen.pro.pricing.model.BecomeProInteractor
import velrato.android.common.presentation.screen.pro.pricing.model.ProIabInteractor

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.rx1.await

class ProIntakePresenter @Inject constructor() : ScreenPresenter(), BecomeProInteractor.Listener {

    // Current membership inventory (used to get SKU details)
    var membershipInventory: ProIabInteractor.ProIabMembershipInventory? = null
    /**
     * Set asynchronously by the purchase history callback, so it stays false until that query
     * returns. It also stays false when the history is empty or the inventory has no free-trial
     * product.
     */
    var userUsedFreeTrial = false

    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor
    @Inject lateinit var proIabInteractor: ProIabInteractor
    @Inject lateinit var becomeProInteractor: BecomeProInteractor

    /**
     * Must be set before loadFreeTrialMembership runs, because its coroutine calls into the view.
     */
    lateinit var view: View

    var billingClient: BillingClient? = null

    override fun onProSubscriptionPurchased() {
        view.hideProgress()
    }

    override fun onBillingError() {
    }

    fun loadFreeTrialMembership() {

        // Passes every purchase update from the billing client straight to becomeProInteractor.
        val purchasesUpdatedListener = PurchasesUpdatedListener { responseCode, purchases ->
            becomeProInteractor.onPurchaseResult(responseCode, purchases)
        }

        presenterScope.launch {
            billingClient = proIabInteractor.connectBillingClient(purchasesUpdatedListener)

            // If no client is returned, nothing else runs and no price is shown.
            billingClient?.let { billingClient ->
                membershipInventory = proIabInteractor.getFitnessAppInventory(billingClient).await()

                membershipInventory?.let { inventory ->
                    // Check if the user already used a free trial
                    billingClient?.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS, PurchaseHistoryResponseListener { responseCode, purchasesList ->
                        if (responseCode == BillingClient.BillingResponse.OK && purchasesList?.isNotEmpty() == true) {
                            // Compares the free-trial SKU with every SKU in the history, and any
                            // match marks the trial as used.
                            val freeTrialSku = membershipInventory?.getFreeTrialSku()?.sku
                            freeTrialSku?.let { safeSku ->
                                val purchasedProductIds = purchasesList.map { it.sku }
                                userUsedFreeTrial = purchasedProductIds.contains(safeSku)
                            }
                        }
                    })

                    // The price is requested as soon as the inventory arrives, without waiting for
                    // the history query. priceAmountMicros counts millionths of the currency unit,
                    // so 9990000 means 9.99.
                    if (inventory.skuDetails.isNotEmpty()) {
                        val price = inventory.getQuarterlySku()!!.priceAmountMicros
                        view.showFreeTrialPrice(price)
                    }
                }
            }
        }
    }

    interface View {
        fun hideProgress()
        fun launchSubscriptionPurchaseFlow(billingClient: BillingClient, params: BillingFlowParams)
        fun showFreeTrialPrice(price: Long)
    }
}
