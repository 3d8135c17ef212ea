/*
 * Shows the Pro offer during the intake, with a price on the subscription card and buttons to
 * upgrade or skip to home. The presenter is both this view's owner and the become-pro interactor's
 * listener, so purchase results go to the presenter. `loadFreeTrialMembership` runs last, and its
 * answer comes back through `showFreeTrialPrice`, which fills the card and hides the progress
 * view.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.pro.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.onboarding.pro.presenter.ProIntakePresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * The last intake step: offers Pro with its free trial price; the user can upgrade or go on to home.
 */
class ProIntakeActivity : BaseActivity(), ProIntakePresenter.View {

    @Inject lateinit var presenter: ProIntakePresenter
    @Inject lateinit var navigator: Navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pro_intake)
        Injector.activityComponent(this).inject(this)
        presenter.view = this
        // Purchase callbacks from the interactor go straight to the presenter.
        presenter.becomeProInteractor.listener = presenter

        // Both buttons leave through the navigator; neither one starts the purchase on this
        // screen.
        findViewById<View>(R.id.upgrade_button).setOnClickListener { navigator.openProUpgrade(null) }
        findViewById<View>(R.id.skip_button).setOnClickListener { navigator.openHome() }
        presenter.loadFreeTrialMembership()
    }

    override fun hideProgress() {
        findViewById<View>(R.id.loading).visibility = View.GONE
    }

    override fun launchSubscriptionPurchaseFlow(billingClient: BillingClient, params: BillingFlowParams) {
        // The BillingClient needs an activity to host the store's purchase screen, so this one is
        // passed.
        billingClient.launchBillingFlow(this, params)
    }

    override fun showFreeTrialPrice(price: Long) {
        // The `Long` goes to the card as its plain digits, for example 4999 becomes "4999", with
        // no currency formatting here.
        findViewById<ProSubscriptionCard>(R.id.subscription_card).setTotalPrice(price.toString())
        hideProgress()
    }
}
