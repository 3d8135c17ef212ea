/*
 * Runs the pro pricing screen: on attach it connects a billing client, loads the membership
 * inventory for the current app type, and sends the view formatted prices, per-week costs and
 * savings percentages. The purchase buttons start the store purchase flow only after that load has
 * succeeded; before then they show a loading error. Purchase updates from the billing client go to
 * becomeProInteractor, and this presenter, registered as its listener, turns its callbacks into
 * success or error messages. attachView must be called before any other method, because every
 * handler uses the lateinit view.
 */
package velrato.android.common.presentation.screen.pro.pricing.presenter

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.screen.pro.pricing.model.BecomeProInteractor
import velrato.android.common.presentation.screen.pro.pricing.model.ProIabInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx1.await
import javax.inject.Inject
import kotlin.math.roundToInt

@Suppress("IncorrectFormatting")
class ProPricingPresenter @Inject constructor() : ScreenPresenter(), BecomeProInteractor.Listener {

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var proIabInteractor: ProIabInteractor
    @Inject lateinit var becomeProInteractor: BecomeProInteractor
    @Inject lateinit var firebaseAnalyticsInteractor: FirebaseAnalyticsInteractor

    interface View {
        fun showMonthlyPrice(price: String)

        fun showMonthlyCostPerWeek(cost: Double)

        fun showQuarterlyPrice(price: String)

        fun showQuarterlyCostPerWeek(cost: Double)

        fun showQuarterlySavings(savings: Int)

        fun showYearlyPrice(price: String)

        fun showYearlyCostPerWeek(cost: Double)

        fun showYearlySavings(savings: Int)

        fun showSubscriptionOptions()

        fun showSubscriptionInfo()

        fun showPricesUnavailable()

        fun showPricesLoaded()

        fun showErrorLoadingPricesMessage()

        fun hideLoader()

        fun showLoader()

        fun finish()

        fun showPurchaseSuccess()

        fun showPurchaseError()

        fun launchSubscriptionPurchaseFlow(billingClient: BillingClient, billingFlowParams: BillingFlowParams)
    }

    private lateinit var view: ProPricingPresenter.View
    private var membershipInventory: ProIabInteractor.ProIabMembershipInventory? = null
    private var yearlyMembership: SkuDetails? = null
    /**
     * Becomes true only once a non-null inventory has arrived, and by then billingClient and
     * membershipInventory are already set, so the button handlers can rely on both.
     */
    private var pricesLoaded = false
    private var billingClient: BillingClient? = null

    /**
     * The listener is registered before loading starts. showLoader runs before the coroutine body,
     * because launch on Dispatchers.Main dispatches the body rather than running it inline, so the
     * later hideLoader is not overridden.
     */
    fun attachView(mvpView: ProPricingPresenter.View) {
        view = mvpView
        becomeProInteractor.listener = this
        loadPrices()
        view.showLoader()
    }

    fun onDismissButtonClicked() {
        view.finish()
    }

    fun onMonthlyButtonClicked() {
        if (pricesLoaded) {
            // The non-null assertion holds here because pricesLoaded is only set after a billing
            // client was obtained; the quarterly and yearly handlers rely on the same rule.
            view.launchSubscriptionPurchaseFlow(
                    billingClient!!,
                    proIabInteractor.getSubscriptionFlowParamsForMonthlySku(membershipInventory)
            )
        } else {
            view.showErrorLoadingPricesMessage()
        }
    }

    fun onQuarterlyButtonClicked() {
        if (pricesLoaded) {
            view.launchSubscriptionPurchaseFlow(
                    billingClient!!,
                    proIabInteractor.getSubscriptionFlowParamsForQuarterlySku(membershipInventory)
            )
        } else {
            view.showErrorLoadingPricesMessage()
        }
    }

    fun onYearlyButtonClicked() {
        if (pricesLoaded) {
            view.launchSubscriptionPurchaseFlow(
                    billingClient!!,
                    proIabInteractor.getSubscriptionFlowParamsForYearlySku(membershipInventory)
            )
        } else {
            view.showErrorLoadingPricesMessage()
        }
    }

    override fun onProSubscriptionPurchased() {
        view.showPurchaseSuccess()
    }

    override fun onBillingError() {
        view.showPurchaseError()
    }

    private fun loadPrices() {
        // Every purchase update, whatever its response code, is passed on unchanged to
        // becomeProInteractor.
        val listener = PurchasesUpdatedListener { responseCode, purchases ->
            becomeProInteractor.onPurchaseResult(responseCode, purchases)
        }

        // Runs on the main thread so the view can be updated directly; await suspends the
        // coroutine rather than blocking that thread.
        GlobalScope.launch(Dispatchers.Main) {
            billingClient = proIabInteractor.connectBillingClient(listener)
            // If no client is returned the coroutine stops here: the loader stays visible,
            // pricesLoaded stays false, and the buttons keep showing the loading error.
            val client = billingClient ?: return@launch

            val inventorySingle: rx.Single<ProIabInteractor.ProIabMembershipInventory?> =
                    if (userDetails.isFoodTrackerApp) {
                        proIabInteractor.getFoodAppInventory(client)
                    } else {
                        proIabInteractor.getFitnessAppInventory(client)
                    }

            membershipInventory = inventorySingle.await()

            // A null inventory takes the run branch below, which hides the loader and shows the
            // loading error.
            membershipInventory?.let { inventory ->
                view.hideLoader()
                pricesLoaded = true
                yearlyMembership = inventory.getYearlySku()

                // An empty SKU list still marks prices as loaded but sets no price text. A
                // non-empty list must contain all three periods, or the assertions below throw.
                if (inventory.skuDetails.isNotEmpty()) {
                    val monthlyMembership = inventory.getMonthlySku()
                    val quarterlyMembership = inventory.getQuarterlySku()
                    val yearlyMembership = inventory.getYearlySku()

                    val monthlyPrice = monthlyMembership!!.price
                    val quarterlyPrice = quarterlyMembership!!.price
                    val yearlyPrice = yearlyMembership!!.price

                    view.showMonthlyPrice(monthlyPrice)
                    view.showQuarterlyPrice(quarterlyPrice)
                    view.showYearlyPrice(yearlyPrice)

                    val monthlyMicros = monthlyMembership.priceAmountMicros
                    val quarterlyMicros = quarterlyMembership.priceAmountMicros
                    val yearlyMicros = yearlyMembership.priceAmountMicros

                    // A quarter spans 13 weeks, a year 52.
                    val monthlyCostPerWeek = monthlyMicros * 3 / 13.0 / 1_000_000.0
                    // Micros are millionths of the currency unit. For example, a monthly price of
                    // 10,000,000 gives 10*3/13 ≈ 2.31 per week, a quarterly price of 27,000,000
                    // gives 27/13 ≈ 2.08, and a yearly price of 96,000,000 gives 96/52 ≈ 1.85.
                    val quarterlyCostPerWeek = quarterlyMicros / 13.0 / 1_000_000.0
                    val yearlyCostPerWeek = yearlyMicros / 52.0 / 1_000_000.0

                    view.showMonthlyCostPerWeek(monthlyCostPerWeek)
                    view.showQuarterlyCostPerWeek(quarterlyCostPerWeek)
                    view.showYearlyCostPerWeek(yearlyCostPerWeek)

                    val monthlyForOneYear = monthlyMicros.toDouble() * 12
                    val quarterlyForOneYear = quarterlyMicros * 4.toDouble()
                    // Savings are measured against twelve monthly payments. With the numbers
                    // above, monthlyForOneYear is 120,000,000, so the yearly saving is (1 -
                    // 96/120)*100 = 20 and the quarterly saving is (1 - 108/120)*100 = 10.
                    val yearlySavingsPercent = (1 - (yearlyMicros / monthlyForOneYear)) * 100
                    val quarterlySavingsPercent = (1 - (quarterlyForOneYear / monthlyForOneYear)) * 100

                    view.showYearlySavings(yearlySavingsPercent.roundToInt())
                    view.showQuarterlySavings(quarterlySavingsPercent.roundToInt())
                }
            } ?: run {
                view.hideLoader()
                view.showErrorLoadingPricesMessage()
            }
        }
    }
}
