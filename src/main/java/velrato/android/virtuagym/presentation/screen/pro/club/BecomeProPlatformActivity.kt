/*
 * Sells the quarterly Pro subscription through the store. It reuses `ProIntakePresenter` for
 * loading the billing client and inventory. The interactor's listener is wrapped so purchase
 * results still reach the presenter, and a billing error also shows a toast. The subscribe button
 * launches the purchase with the inventory's quarterly SKU. The price shown comes from that SKU,
 * not from the value passed to `showFreeTrialPrice`.
 */
package velrato.android.virtuagym.presentation.screen.pro.club

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.screen.pro.pricing.model.BecomeProInteractor
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.onboarding.pro.presenter.ProIntakePresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * Become Pro through the store: shows the quarterly Pro subscription price and starts its purchase; the
 * purchase result goes to the become-pro interactor, which records the payment.
 */
class BecomeProPlatformActivity : BaseActivity(), ProIntakePresenter.View {

    @Inject lateinit var presenter: ProIntakePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_become_pro_platform)
        Injector.activityComponent(this).inject(this)
        // Attached before `loadFreeTrialMembership`, whose answer calls `showFreeTrialPrice` on
        // this view.
        presenter.view = this
        // A refused or unpaid purchase is told to the user here; the presenter's own handling stays as it is.
        presenter.becomeProInteractor.listener = object : BecomeProInteractor.Listener {
            // Passed on unchanged, so a successful purchase is handled the same way as on the
            // intake screen.
            override fun onProSubscriptionPurchased() = presenter.onProSubscriptionPurchased()
            override fun onBillingError() {
                presenter.onBillingError()
                Toast.makeText(this@BecomeProPlatformActivity, R.string.purchase_failed, Toast.LENGTH_SHORT).show()
            }
        }

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)

        // A tap does nothing until the presenter has both a billing client and an inventory with a
        // quarterly SKU, for example before loading finishes.
        findViewById<View>(R.id.subscribe_button).setOnClickListener {
            val client = presenter.billingClient
            val sku = presenter.membershipInventory?.getQuarterlySku()
            if (client != null && sku != null) {
                // Builds a subscription-type purchase for that SKU's id.
                launchSubscriptionPurchaseFlow(client, BillingFlowParams.newBuilder().setSku(sku.sku).setType(BillingClient.SkuType.SUBS).build())
            }
        }
        presenter.loadFreeTrialMembership()
    }

    override fun hideProgress() {
        findViewById<View>(R.id.loading).visibility = View.GONE
    }

    override fun launchSubscriptionPurchaseFlow(billingClient: BillingClient, params: BillingFlowParams) {
        billingClient.launchBillingFlow(this, params)
    }

    override fun showFreeTrialPrice(price: Long) {
        // The SKU's own price text is shown and the `price` argument is not used; a missing
        // inventory or SKU sets null text and leaves the view empty.
        findViewById<TextView>(R.id.price).text = presenter.membershipInventory?.getQuarterlySku()?.price
        hideProgress()
    }

    companion object {
        /**
         * The screen needs no extras.
         */
        fun constructIntent(context: Context): Intent = Intent(context, BecomeProPlatformActivity::class.java)
    }
}
