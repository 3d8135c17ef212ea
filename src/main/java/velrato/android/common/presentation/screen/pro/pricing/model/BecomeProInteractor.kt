/*
 * Turns Play Billing purchase results into local PRO state. onPurchaseResult ignores cancel-like
 * codes and users who are already PRO. Otherwise it either records the first purchase or logs the
 * failure and reports a billing error through the Listener. On success the purchase goes through
 * createPayment and is stored by the payment mapper, flagged in shared preferences, tracked in
 * analytics and queued for sync, in that order, before the listener is told. The listener must be
 * assigned before any result arrives, since it is lateinit.
 */
package velrato.android.common.presentation.screen.pro.pricing.model

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.payment.iab.IABPaymentDataMapper
import velrato.android.common.domain.model.payment.IABPayment
import velrato.android.common.domain.model.payment.IABSubscription
import velrato.android.common.domain.sync.worker.CommonSyncWorkerType
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.logging.Logger

import javax.inject.Inject

import org.json.JSONObject

class BecomeProInteractor @Inject constructor() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var listener : Listener

    @Inject lateinit var iabPaymentDataMapper: IABPaymentDataMapper
    @Inject lateinit var syncWorkerManager: SyncWorkerManager
    @Inject lateinit var userDetails : UserDetails
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    fun onPurchaseResult(responseCode: Int, purchaseList: List<Purchase>?) {
        when (responseCode) {
            // Purchase was canceled by user, the service is unavailable or the item is already owned
            BillingClient.BillingResponse.USER_CANCELED,
            BillingClient.BillingResponse.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponse.ITEM_ALREADY_OWNED -> {
                // Do nothing and let user continue
            }
            else -> {
                // Users already marked PRO get no storage, tracking or callback, so a repeated
                // result stores nothing.
                if (userDetails.isProUser) {
                    return
                }
                else {
                    // Success is judged by exclusion. OK passes, and so would any code not listed
                    // here or in the cases above, as long as the list holds a purchase.
                    val purchaseSuccess = responseCode != BillingClient.BillingResponse.ERROR
                                          && responseCode != BillingClient.BillingResponse.BILLING_UNAVAILABLE
                                          && responseCode != BillingClient.BillingResponse.ITEM_UNAVAILABLE
                                          && responseCode != BillingClient.BillingResponse.DEVELOPER_ERROR

                    if (purchaseSuccess && purchaseList != null && !purchaseList.isEmpty()) {
                        // Only the first purchase is recorded, and any others in the list are
                        // ignored.
                        val purchase = purchaseList[0]
                        val payment = createPayment(purchase)

                        Logger.debug("Purchase successful : $payment")
                        iabPaymentDataMapper.storePayment(payment)

                        // Save a reference to the PRO user in SharedPrefs
                        VelratoAppBase.prefs.prefsName.edit().putBoolean("profile.prouser", true).apply()

                        // Track Firebase event [ACTION] Pro Membership Purchased!
                        val builder = AnalyticsParameterBuilder()
                        builder.addParameter(AnalyticsParameterEvent.CONTENT_NAME, purchase.sku)
                        analyticsInteractor.trackActionWithParameters(
                                AnalyticsEvent.ACTION_PRO_MEMBERSHIP_PURCHASED,
                                builder
                        )

                        syncWorkerManager.appendSync(CommonSyncWorkerType.IAB_PAYMENT_SYNC.type)

                        // Called last, after the payment, the flag, the tracking and the sync
                        // request are in place.
                        listener.onProSubscriptionPurchased()
                    }
                    //  Other cases
                    else {
                        Logger.writeLog(responseCode.toString(), "Response Code")
                        // The failure log adds the first purchase's raw JSON and SKU when one
                        // exists, then records a generic exception.
                        if (purchaseList != null && !purchaseList.isEmpty()) {
                            val purchase = purchaseList[0]
                            Logger.writeLog(purchase.originalJson, "OriginalJson")
                            Logger.writeLog(purchase.sku, "Sku")
                        }
                        Logger.recordException(Throwable("Billing Error!"))
                        listener.onBillingError()
                    }
                }
            }
        }
    }

    fun createPayment(purchase: Purchase): IABPayment {
        // Parses the raw purchase JSON, which throws JSONException if it is malformed. Then it
        // sets developerPayload to the PRO prefix followed by the logged-in user id, replacing any
        // existing value.
        val jsonPurchase = JSONObject(purchase.originalJson)
        jsonPurchase.put(
                "developerPayload",
                IABSubscription.SIGNATURE_PREFIX_PRO_SUBSCRIPTION + userDetails.loggedInUserId
        )

        // The key is a fixed string, so every payment built here carries the same key.
        return IABPayment("profile.prefs_profile_payment_data", jsonPurchase.toString())
    }

    /**
     * At most one callback fires per handled result. None fires for cancel, unavailable or
     * already-owned codes, or for users already PRO.
     */
    interface Listener {
        fun onProSubscriptionPurchased()
        fun onBillingError()
    }
}
