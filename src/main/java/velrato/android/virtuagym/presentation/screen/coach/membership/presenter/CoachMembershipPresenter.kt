/*
 * Runs the coach membership tier screen: it loads subscription prices through Play Billing, tracks
 * which tier is selected and starts the subscription purchase. loadPrices must run first. It
 * connects a BillingClient with a purchase listener, fetches the inventory and pushes prices to
 * the view, and only then does launchPurchaseFlow proceed. The listener receives the result. On
 * success it saves the purchase, stores the selected tier in shared preferences, queues a payment
 * sync and logs analytics. The view, currentMembership and selectedMembershipOption are
 * late-initialized and must be set before the methods that read them.
 */
package velrato.android.virtuagym.presentation.screen.coach.membership.presenter

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.domain.model.club.CoachMembership
import velrato.android.common.domain.model.payment.IABSubscription
import velrato.android.common.domain.sync.worker.CommonSyncWorkerType
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.logging.Logger
import velrato.android.virtuagym.presentation.screen.coach.membership.model.CoachIabInteractor
import velrato.android.virtuagym.presentation.screen.coach.membership.model.CoachMembershipInteractor
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx1.await
import rx.subscriptions.CompositeSubscription

class CoachMembershipPresenter @Inject constructor() : ScreenPresenter() {

    lateinit var view: View
    /**
     * Compared against the selected tier to enable the action button, and used as the old SKU when
     * a paid plan is replaced.
     */
    lateinit var currentMembership: CoachMembership
    /**
     * Written by updateTierSelection. It must be set before selectMembershipType runs, because
     * that method reads it first.
     */
    lateinit var selectedMembershipOption: CoachMembership.Type
    /**
     * Becomes true only when the inventory returned SKU details, and purchases are refused until
     * then.
     */
    var hasLoadedPrices: Boolean = false
    /**
     * Stays null until the connection made in loadPrices completes.
     */
    var billingClient: BillingClient? = null
    /**
     * Chooses the proration mode and whether a successful purchase shows a confirmation or closes
     * the screen.
     */
    var isUpgrade: Boolean = false

    @Inject lateinit var coachIabInteractor: CoachIabInteractor
    @Inject lateinit var coachMembershipInteractor: CoachMembershipInteractor
    @Inject lateinit var syncWorkerManager: SyncWorkerManager
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor
    var subscriptions: CompositeSubscription = CompositeSubscription()

    /**
     * Returns silently when there is no client, prices are missing or the current membership is
     * from iOS. Otherwise it builds subscription flow params for the given SKU and hands them to
     * the view.
     */
    fun launchPurchaseFlow(iabSubscription: IABSubscription) {
        if (billingClient == null || !hasLoadedPrices) {
            return
        }
        if (currentMembership.isIos) {
            return
        }

        val params = BillingFlowParams.newBuilder()
                .setSku(iabSubscription.sku)
                .setType(BillingClient.SkuType.SUBS)
                .apply {
                    // A paid membership gets replaced by the new subscription
                    if (currentMembership.type != CoachMembership.Type.FREE) {
                        // For example, moving from silver to gold with isUpgrade true charges the
                        // prorated price at once, while a non-upgrade switches immediately without
                        // proration.
                        setOldSku(currentMembership.type.androidTechnicalName)
                        if (isUpgrade) {
                            this.setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE)
                        } else {
                            this.setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_WITHOUT_PRORATION)
                        }
                    }
                }
                .build()
        // billingClient is a mutable property, so the earlier null check gives no smart cast;
        // copying it into a local val yields a non-null client.
        val billingClient = billingClient ?: return
        view.launchSubscriptionPurchaseFlow(billingClient, params)
    }

    /**
     * Re-selecting the tier already selected does nothing; a new choice animates and refreshes the
     * button.
     */
    fun selectMembershipType(membershipType: CoachMembership.Type) {
        if (membershipType != selectedMembershipOption) {
            updateTierSelection(membershipType, true)
            updateActionButton()
        }
    }

    /**
     * The selection is stored for any type, but only the three paid tiers update the view. The
     * current-membership flag compares against the interactor's type, not the currentMembership
     * field.
     */
    fun updateTierSelection(type: CoachMembership.Type, animate: Boolean) {
        selectedMembershipOption = type
        val isCoachCurrentMembership = type == coachMembershipInteractor.getMembershipType()
        when (type) {
            CoachMembership.Type.SILVER -> view.selectSilverTier(animate, isCoachCurrentMembership)
            CoachMembership.Type.GOLD -> view.selectGoldTier(animate, isCoachCurrentMembership)
            CoachMembership.Type.DIAMOND -> view.selectDiamondTier(animate, isCoachCurrentMembership)
            else -> { }
        }
    }

    /**
     * The action button is disabled while the selection matches the membership the coach already
     * has.
     */
    fun updateActionButton() {
        if (selectedMembershipOption == currentMembership.type) {
            view.disableActionButton()
        } else {
            view.enableActionButton()
        }
    }

    fun loadPrices() {
        val listener = object : PurchasesUpdatedListener {
            // Called by the billing library after a purchase flow.
            override fun onPurchasesUpdated(responseCode: Int, purchases: List<Purchase>?) {
                // Cancelled purchases, an unavailable service and already owned items are not handled
                if (responseCode == BillingClient.BillingResponse.USER_CANCELED
                        || responseCode == BillingClient.BillingResponse.SERVICE_UNAVAILABLE
                        || responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
                    return
                }
                // Codes outside these four, such as OK, count as success when at least one
                // purchase is present.
                val isError = responseCode == BillingClient.BillingResponse.ERROR
                        || responseCode == BillingClient.BillingResponse.BILLING_UNAVAILABLE
                        || responseCode == BillingClient.BillingResponse.ITEM_UNAVAILABLE
                        || responseCode == BillingClient.BillingResponse.DEVELOPER_ERROR
                if (!isError && purchases != null && purchases.isNotEmpty()) {
                    // Only the first purchase in the list is used.
                    val purchase = purchases[0]
                    coachIabInteractor.savePurchase(purchase)
                    Logger.d("Purchase successful : $purchase")

                    // The stored type, tier name and client limit come from the option selected
                    // when the callback fires, not from the purchase's SKU.
                    VelratoAppBase.prefs.preferences.edit().putString("primary_club.coach_app_membership_type",
                            selectedMembershipOption.androidTechnicalName).apply()
                    VelratoAppBase.prefs.preferences.edit().putString("primary_club.coach_app_membership_tier",
                            selectedMembershipOption.simpleName).apply()
                    VelratoAppBase.prefs.preferences.edit().putInt("primary_club.coach_app_membership_max_clients",
                            selectedMembershipOption.maxClients).apply()

                    // Queues a sync of the IAB payment.
                    syncWorkerManager.appendSync(CommonSyncWorkerType.IAB_PAYMENT_SYNC.type)

                    val parameterBuilder = AnalyticsParameterBuilder()
                    parameterBuilder.addParameter(AnalyticsParameterEvent.CONTENT_NAME, purchase.sku)
                    analyticsInteractor.trackActionWithParameters(AnalyticsEvent.ACTION_FREEMIUM_MEMBERSHIP_PURCHASED,
                            parameterBuilder)

                    // An upgrade stays on screen to show the confirmation; a first purchase closes
                    // the screen.
                    if (isUpgrade) {
                        view.showConfirmationMessage()
                    } else {
                        view.finish()
                    }
                } else {
                    // Reached for error codes or an empty or null purchase list. For example, OK
                    // with no purchases lands here, logs the code and records an exception.
                    Logger.writeLog(responseCode.toString(), "Response Code")
                    purchases?.firstOrNull()?.let { purchase ->
                        Logger.writeLog(purchase.originalJson, "OriginalJson")
                        Logger.writeLog(purchase.sku, "Sku")
                    }
                    Logger.recordException(Throwable("Billing Error!"))
                }
            }
        }

        // Runs on the main thread so the view can be updated directly. If the connection yields
        // null, the coroutine ends without hiding the loader or showing an error.
        GlobalScope.launch(Dispatchers.Main) {
            billingClient = coachIabInteractor.iabInteractor.connectBillingClient(listener)
            val client = billingClient ?: return@launch

            // Awaits the Rx inventory call. The elvis branch shows the price error only when the
            // inventory is null. An inventory with no SKU details still hides the loader and shows
            // the tiers, but hasLoadedPrices stays false.
            coachIabInteractor.getInventory(client)
                    .await()?.let { inventory ->
                        when {
                            inventory.skuDetails.isNotEmpty() -> {
                                view.setPriceSilverMembership(inventory.getPrice(IABSubscription.MONTHLY_COACHING_SILVER_MEMBERSHIP_SKU))
                                view.setPriceGoldMembership(inventory.getPrice(IABSubscription.MONTHLY_COACHING_GOLD_MEMBERSHIP_SKU))
                                view.setPriceDiamondMembership(inventory.getPrice(IABSubscription.MONTHLY_COACHING_DIAMOND_MEMBERSHIP_SKU))
                                hasLoadedPrices = true
                            }
                        }
                        view.hideLoader()
                        view.showTiers()
                    }
                ?: view.showErrorLoadingPricesMessage()
        }
    }

    /**
     * Operations the presenter calls on the screen, including handing it the client and params to
     * start billing.
     */
    interface View {
        fun disableActionButton()
        fun enableActionButton()
        fun finish()
        fun hideCancelMembershipButton()
        fun hideLoader()
        fun launchSubscriptionPurchaseFlow(client: BillingClient, params: BillingFlowParams)
        fun selectDiamondTier(animate: Boolean, isCoachCurrentMembership: Boolean)
        fun selectGoldTier(animate: Boolean, isCoachCurrentMembership: Boolean)
        fun selectSilverTier(animate: Boolean, isCoachCurrentMembership: Boolean)
        fun setActionButtonTextFreeMembership()
        fun setActionButtonTextPaidMembership()
        fun setAmountOfClientsDiamondMembership(amount: Int)
        fun setAmountOfClientsGoldMembership(amount: Int)
        fun setAmountOfClientsSilverMembership(amount: Int)
        fun setDiamondMembershipScreenTitle()
        fun setFreeMembershipScreenTitle()
        fun setGoldMembershipScreenTitle()
        fun setPriceDiamondMembership(price: String)
        fun setPriceGoldMembership(price: String)
        fun setPriceSilverMembership(price: String)
        fun setSilverMembershipScreenTitle()
        fun showCancelMembershipButton()
        fun showCancelMembershipDialog()
        fun showConfirmationMessage()
        fun showErrorLoadingPricesMessage()
        fun showMessageMembershipBoughtOniOS()
        fun showTiers()
    }
}
