/*
 * Queries Play Billing for PRO subscriptions and builds inventories and purchase-flow parameters
 * from them. checkActiveProSubscription connects a billing client and lists owned subscriptions.
 * For a user not marked PRO, it stores each one as a payment through
 * BecomeProInteractor.createPayment and the payment mapper. The inventory methods fetch SKU
 * details for the fixed fitness or food SKU lists. The flow-param methods pick one SKU from such
 * an inventory by matching substrings of its id.
 */
package velrato.android.common.presentation.screen.pro.pricing.model

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails

import velrato.android.common.data.iab.IabInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.payment.iab.IABPaymentDataMapper
import velrato.android.common.domain.model.payment.IABSubscription
import velrato.android.logging.Logger

import javax.inject.Inject

import rx.Single

class ProIabInteractor @Inject constructor() {
    @Inject lateinit var iabInteractor : IabInteractor
    @Inject lateinit var userDetails : UserDetails
    @Inject lateinit var becomeProInteractor: BecomeProInteractor
    @Inject lateinit var iabPaymentDataMapper: IABPaymentDataMapper

    /**
     * Of the two lists, only this one includes the quarterly free trial SKU.
     */
    val fitnessSubscriptions = listOf(
            IABSubscription.MONTHLY_FITNESS_PRO_MEMBERSHIP_SKU,
            IABSubscription.QUARTERLY_FITNESS_PRO_MEMBERSHIP_SKU,
            IABSubscription.YEARLY_FITNESS_PRO_MEMBERSHIP_SKU,
            IABSubscription.FREE_TRIAL_QUARTERLY_FITNESS_PRO_MEMBERSHIP_SKU
    )

    val foodSubscriptions = listOf(
            IABSubscription.MONTHLY_FOOD_PRO_MEMBERSHIP_SKU,
            IABSubscription.QUARTERLY_FOOD_PRO_MEMBERSHIP_SKU,
            IABSubscription.YEARLY_FOOD_PRO_MEMBERSHIP_SKU
    )

    /**
     * Method that checks if a user should be PRO by retrieving pro membership data on the Play Store.
     * If any PRO memberships are found while the user is not PRO, their payment data is stored.
     */
    suspend fun checkActiveProSubscription() {
        try {
            // The update listener does nothing, because this client is used here only to query
            // purchases already owned. A null client ends the check without error.
            val billingClient = connectBillingClient(object : PurchasesUpdatedListener {
                override fun onPurchasesUpdated(responseCode: Int, purchases: List<Purchase>?) {
                }
            }) ?: return

            // A null query result also ends the check silently.
            val membershipPurchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS) ?: return

            // Read once before the loop, so storing payments inside the loop does not change the
            // decision for later purchases.
            val isNotProUser = !userDetails.isProUser

            // In case user does not have active PRO membership, but membership data suggests user is PRO,
            // fix the inconsistency
            membershipPurchasesResult.purchasesList.forEach {
                // An empty purchase list stores nothing. For a non-PRO user, every owned
                // subscription is stored, not just the first.
                if (isNotProUser) {
                    Logger.logMessage("Inconsistent pro user data, user is not PRO but the membership suggests he is")

                    val payment = becomeProInteractor.createPayment(it)
                    iabPaymentDataMapper.storePayment(payment)
                }
            }
            // Note: we only handle inconsistent states here where the user is marked as
            // non-PRO but should be PRO.

        } catch (throwable: Throwable) {
            // Any failure, including JSON parsing in createPayment or storage, is recorded and
            // swallowed, so the caller gets no exception.
            Logger.recordException(throwable)
        }
    }

    suspend fun connectBillingClient(listener: PurchasesUpdatedListener) = iabInteractor.connectBillingClient(listener)

    fun getFoodAppInventory(billingClient: BillingClient): Single<ProIabMembershipInventory?> {
        // A null SKU details result maps to a null inventory, not an empty one.
        return iabInteractor.getSkuDetails(billingClient, foodSubscriptions).map { it?.let { ProIabMembershipInventory(it) } }
    }

    fun getSubscriptionFlowParamsForMonthlySku(inventory: ProIabMembershipInventory?): BillingFlowParams =
        subscriptionFlowParams(inventory?.getMonthlySku())

    fun getSubscriptionFlowParamsForQuarterlySku(inventory: ProIabMembershipInventory?): BillingFlowParams =
        subscriptionFlowParams(inventory?.getQuarterlySku())

    fun getSubscriptionFlowParamsForYearlySku(inventory: ProIabMembershipInventory?): BillingFlowParams =
        subscriptionFlowParams(inventory?.getYearlySku())

    /**
     * When the inventory or the matched SKU is null, the builder receives a null SKU.
     */
    private fun subscriptionFlowParams(skuDetails: SkuDetails?): BillingFlowParams =
        BillingFlowParams.newBuilder()
            .setSku(skuDetails?.sku)
            .setType(BillingClient.SkuType.SUBS)
            .build()

    /**
     * The SKU details might be null, in which case the inventory is null as well.
     */
    fun getFitnessAppInventory(billingClient: BillingClient): Single<ProIabMembershipInventory?> {
        return iabInteractor.getSkuDetails(billingClient, fitnessSubscriptions).map { it?.let { ProIabMembershipInventory(it) } }
    }

    class ProIabMembershipInventory(val skuDetails: List<SkuDetails>) {
        fun getFreeTrialSku(): SkuDetails? {
            // Matching uses substrings of the SKU id, and the first match in list order wins.
            return skuDetails.firstOrNull { it.sku.contains("quarter.freetrial") }
        }

        fun getMonthlySku(): SkuDetails? {
            return skuDetails.firstOrNull { it.sku.contains("month") }
        }

        fun getQuarterlySku(): SkuDetails? {
            // Excluding "freetrial" keeps an id such as "x.quarter.freetrial" from being taken as
            // the paid quarterly SKU, while getFreeTrialSku matches it instead.
            return skuDetails.firstOrNull { it.sku.contains("quarter") && !it.sku.contains("freetrial") }
        }

        fun getYearlySku(): SkuDetails? {
            return skuDetails.firstOrNull { it.sku.contains("year") }
        }
    }
}
