/*
 * Reconciles coach membership subscriptions on Google Play with the membership stored on the
 * device. getInventory asks IabInteractor for the three coach SKUs and wraps the resulting
 * SkuDetails for price lookup. For coach accounts only, checkActiveMembershipSubscription queries
 * subscription purchases on a billing client and reads the local membership from
 * CoachMembershipInteractor. When Play reports purchases but the local, non-iOS membership is
 * FREE, it hands each purchase to savePurchase. savePurchase rewrites the purchase JSON's payload
 * with the club ID and stores it through the payment mapper.
 */
package velrato.android.virtuagym.presentation.screen.coach.membership.model

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import velrato.android.common.data.iab.IabInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.payment.iab.IABPaymentDataMapper
import velrato.android.common.domain.model.club.CoachMembership
import velrato.android.common.domain.model.payment.IABPayment
import velrato.android.common.domain.model.payment.IABSubscription
import velrato.android.logging.Logger
import org.json.JSONObject
import javax.inject.Inject
import rx.Single

/**
 * Responsible for acquiring payment information related to coach memberships from Google Play.
 */
class CoachIabInteractor @Inject constructor() {

    @Inject
    lateinit var iabInteractor: IabInteractor

    @Inject
    lateinit var coachMembershipInteractor: CoachMembershipInteractor

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var iabPaymentDataMapper: IABPaymentDataMapper

    /**
     * SKUs corresponding to the coach membership types.
     */
    val subscriptions = listOf(
            IABSubscription.MONTHLY_COACHING_SILVER_MEMBERSHIP_SKU,
            IABSubscription.MONTHLY_COACHING_GOLD_MEMBERSHIP_SKU,
            IABSubscription.MONTHLY_COACHING_DIAMOND_MEMBERSHIP_SKU
    )

    class CoachIabInventory(val skuDetails: List<SkuDetails>) {

        // Returns the price of the first SkuDetails whose sku matches, or an empty string when
        // none matches. For example, if the gold SKU was not returned by Play, getPrice for gold
        // gives "".
        fun getPrice(subscription: IABSubscription): String = skuDetails.filter { it.sku == subscription.sku }.firstOrNull()?.price ?: ""
    }

    /** Prices of the coach membership subscriptions on Google Play. */
    fun getInventory(client: BillingClient): Single<CoachIabInventory> =
        iabInteractor.querySubscriptions(client, subscriptions).map(CoachIabInteractorGetInventory)

    /**
     * Returns at once for non-coach accounts. Any exception from billing or preferences is
     * recorded and swallowed, so callers never see a failure.
     */
    suspend fun checkActiveMembershipSubscription() {
        if (!userDetails.isCoachAccount) {
            return
        }

        try {
            val billingClient: BillingClient? = iabInteractor.getBillingClient(PurchasesUpdatedListener { responseCode, purchases ->  })

            // If getBillingClient returns null, the safe call leaves purchasesResult null and
            // nothing is saved.
            val purchasesResult: Purchase.PurchasesResult? = billingClient?.queryPurchases(BillingClient.SkuType.SUBS)

            val coachMembership = coachMembershipInteractor.getCoachMembership()

            if (purchasesResult != null) {
                // The membership is read once before this loop, so when the condition holds every
                // purchase in the list is saved. Two purchases give two stored payments.
                purchasesResult.purchasesList.forEach {
                    // Google Play has a subscription purchase while the local membership is still free
                    if (!coachMembership.isIos && coachMembership.type == CoachMembership.Type.FREE) {
                        Logger.logMessage("Inconsistent pro user data, coach does not have an active membership in the app, but Google Play suggests he should have.")

                        savePurchase(it)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.recordException(e)
        }
    }

    fun savePurchase(purchase: Purchase) {
        val json = JSONObject(purchase.originalJson)

        // Signing with clubID
        json.put("developerPayload", IABSubscription.SIGNATURE_PREFIX_COACHING_MEMBERSHIP_SUBSCRIPTION + userDetails.activeClubId)
        val purchaseData = json.toString()

        val payment = IABPayment("coach.coach_membership_payment_data", purchaseData)
        Logger.d("Purchase successful : $payment")
        iabPaymentDataMapper.storePayment(payment)
    }
}
