/*
 * Connects a Play Billing client and looks up subscription product details. getBillingClient
 * suspends until a connection callback fires and yields the ready client or null;
 * querySubscriptions takes that client and wraps the asynchronous details lookup in an RxJava
 * Single. billingClientBuilder must be injected before connecting, since the client is built from
 * it.
 */
package velrato.android.common.data.iab

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import velrato.android.common.domain.model.payment.IABSubscription
import velrato.android.logging.Logger
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import rx.Single

class IabInteractor @Inject constructor() {

    @Inject
    internal lateinit var billingClientBuilder: BillingClient.Builder

    /**
     * Builds a new client from the shared builder on each call, setting this listener on that
     * builder before connecting.
     */
    suspend fun getBillingClient(listener: PurchasesUpdatedListener) = suspendCoroutine<BillingClient?> { continuation ->
        val billingClient = billingClientBuilder.setListener(listener).build()
        billingClient.startConnection(object : BillingClientStateListener {

            // Can fire after setup already resumed the coroutine, hence the catch; a disconnect
            // before setup finishes resumes with null.
            override fun onBillingServiceDisconnected() {
                Logger.recordException(Throwable("IabInteractor Billing Setup Disconnected"))
                try {
                    continuation.resume(null)
                } catch (e: IllegalStateException) {
                    // Continuation already resumed
                }
            }

            override fun onBillingSetupFinished(@BillingClient.BillingResponse responseCode: Int) {
                try {
                    // Any response code other than OK is logged and yields null, so callers must
                    // handle a missing client.
                    if (responseCode == BillingClient.BillingResponse.OK) {
                        continuation.resume(billingClient)
                    } else {
                        Logger.recordException(Throwable("IabInteractor Billing Setup Failed : $responseCode"))
                        continuation.resume(null)
                    }
                } catch (e: IllegalStateException) {
                    // Continuation already resumed
                }
            }
        })
    }

    fun querySubscriptions(client: BillingClient, subscriptions: List<IABSubscription>): Single<List<SkuDetails>> {
        return Single.create<List<SkuDetails>> { subscriber ->
            val skus = subscriptions.mapTo(ArrayList()) { it.sku }

            // Requests details for the collected skus as subscription products.
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(skus)
                .setType(BillingClient.SkuType.SUBS)
                .build()
            // The callback runs later, so the Single emits only when the store answers.
            client.querySkuDetailsAsync(params) { responseCode, skuDetailsList ->
                when (responseCode) {
                    BillingClient.BillingResponse.OK -> {
                        subscriber.onSuccess(skuDetailsList)
                    }
                    else -> {
                        // A non-OK code is logged and then emitted as a null success, not an
                        // error, so subscribers receive null.
                        Logger.logMessage("Billing Setup Failed : $responseCode")
                        subscriber.onSuccess(null)
                    }
                }
            }
        }
    }

    /** Same as getBillingClient. */
    suspend fun connectBillingClient(listener: PurchasesUpdatedListener): BillingClient? = getBillingClient(listener)

    /** Same as querySubscriptions; emits null when the store does not answer OK. */
    fun getSkuDetails(client: BillingClient, subscriptions: List<IABSubscription>): Single<List<SkuDetails>?> =
        querySubscriptions(client, subscriptions).map { it }
}
