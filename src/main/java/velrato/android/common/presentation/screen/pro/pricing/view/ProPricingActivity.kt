/*
 * Builds the price list screen in code and lets ProPricingPresenter drive it. The activity is
 * injected, its view tree is built, and only then is it attached to the presenter, which pushes
 * prices, per-week costs and savings back through the show methods. Taps on the three plan buttons
 * and on cancel go to the presenter. The presenter hands a BillingClient and flow parameters to
 * launchSubscriptionPurchaseFlow, which opens the billing flow on this activity, and a success
 * ends the screen with RESULT_OK.
 */
package velrato.android.common.presentation.screen.pro.pricing.view

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.screen.pro.pricing.presenter.ProPricingPresenter
import velrato.android.common.presentation.widget.dialog.DialogFactory
import java.util.Locale
import javax.inject.Inject

/**
 * The pro membership price list: monthly, quarterly and yearly subscriptions with their price per
 * week and savings; a tap starts the Play Store purchase of that plan.
 */
class ProPricingActivity : BaseActivity(), ProPricingPresenter.View {

    @Inject
    lateinit var presenter: ProPricingPresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    private lateinit var loader: ProgressBar
    private lateinit var options: LinearLayout
    private lateinit var info: TextView
    private lateinit var monthlyButton: Button
    private lateinit var quarterlyButton: Button
    private lateinit var yearlyButton: Button
    private lateinit var monthlyDetail: TextView
    private lateinit var quarterlyDetail: TextView
    private lateinit var yearlyDetail: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first because attachView below reads the lateinit presenter, and
        // so does every click listener that buildContent registers.
        CommonInjector.getComponent(this).inject(this)
        setContentView(buildContent())
        // The view is attached last, so every widget the show methods write to already exists when
        // the presenter starts calling back.
        presenter.attachView(this)
    }

    private fun buildContent(): View {
        val column = LinearLayout(this)
        column.orientation = LinearLayout.VERTICAL
        column.gravity = Gravity.CENTER_HORIZONTAL
        loader = ProgressBar(this)
        column.addView(loader)
        info = TextView(this)
        column.addView(info)
        // The options and info views start visible because nothing here sets them otherwise;
        // showPricesUnavailable is the only method that hides options.
        options = LinearLayout(this)
        options.orientation = LinearLayout.VERTICAL
        column.addView(options, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        monthlyButton = Button(this).apply { setOnClickListener { presenter.onMonthlyButtonClicked() } }
        monthlyDetail = TextView(this)
        quarterlyButton = Button(this).apply { setOnClickListener { presenter.onQuarterlyButtonClicked() } }
        quarterlyDetail = TextView(this)
        yearlyButton = Button(this).apply { setOnClickListener { presenter.onYearlyButtonClicked() } }
        yearlyDetail = TextView(this)
        // The options are added in this order, so each plan button sits directly above its own
        // detail text.
        listOf(monthlyButton, monthlyDetail, quarterlyButton, quarterlyDetail, yearlyButton, yearlyDetail).forEach { options.addView(it) }

        val dismiss = Button(this)
        dismiss.text = getString(android.R.string.cancel)
        dismiss.setOnClickListener { presenter.onDismissButtonClicked() }
        column.addView(dismiss)
        return column
    }

    /**
     * For example, a cost of 3.5 gives "3.50 / week". Locale.getDefault picks the decimal
     * separator, so a German device shows "3,50 / week".
     */
    private fun perWeek(cost: Double): String = String.format(Locale.getDefault(), "%.2f / week", cost)

    override fun showMonthlyPrice(price: String) {
        monthlyButton.text = price
    }

    override fun showMonthlyCostPerWeek(cost: Double) {
        monthlyDetail.text = perWeek(cost)
    }

    override fun showQuarterlyPrice(price: String) {
        quarterlyButton.text = price
    }

    override fun showQuarterlyCostPerWeek(cost: Double) {
        quarterlyDetail.text = perWeek(cost)
    }

    /**
     * The savings are appended, not set, so this must run after showQuarterlyCostPerWeek; in the
     * reverse order the cost text replaces them. With savings 20 the detail reads "3.50 / week
     * -20%".
     */
    override fun showQuarterlySavings(savings: Int) {
        quarterlyDetail.append("  -$savings%")
    }

    override fun showYearlyPrice(price: String) {
        yearlyButton.text = price
    }

    override fun showYearlyCostPerWeek(cost: Double) {
        yearlyDetail.text = perWeek(cost)
    }

    /**
     * The same order rule applies here: call this after showYearlyCostPerWeek, or the cost text
     * overwrites the appended savings.
     */
    override fun showYearlySavings(savings: Int) {
        yearlyDetail.append("  -$savings%")
    }

    override fun showSubscriptionOptions() {
        options.visibility = View.VISIBLE
    }

    override fun showSubscriptionInfo() {
        info.visibility = View.VISIBLE
    }

    override fun showPricesUnavailable() {
        options.visibility = View.GONE
    }

    override fun showPricesLoaded() {
        options.visibility = View.VISIBLE
    }

    override fun showErrorLoadingPricesMessage() {
        Toast.makeText(this, "Prices could not be loaded", Toast.LENGTH_SHORT).show()
    }

    override fun hideLoader() {
        loader.visibility = View.GONE
    }

    override fun showLoader() {
        loader.visibility = View.VISIBLE
    }

    override fun showPurchaseSuccess() {
        // The result is set before finish so that the calling screen receives RESULT_OK when this
        // one closes.
        setResult(RESULT_OK)
        finish()
    }

    override fun showPurchaseError() {
        Toast.makeText(this, "Purchase failed", Toast.LENGTH_SHORT).show()
    }

    override fun launchSubscriptionPurchaseFlow(billingClient: BillingClient, billingFlowParams: BillingFlowParams) {
        // The billing flow is launched with this activity as its host, so the purchase screen
        // opens on top of the price list.
        billingClient.launchBillingFlow(this, billingFlowParams)
    }
}
