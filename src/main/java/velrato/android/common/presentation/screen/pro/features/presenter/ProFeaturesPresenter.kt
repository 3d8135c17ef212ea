/*
 * Declares a screen presenter that holds a view and injected analytics and user details, with a
 * View contract for showing PRO pricing, finishing and reporting a purchase error.
 */
package velrato.android.common.presentation.screen.pro.features.presenter

import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.ScreenPresenter

import javax.inject.Inject

class ProFeaturesPresenter @Inject constructor() : ScreenPresenter() {
    lateinit var view : View
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor
    @Inject lateinit var userDetails: UserDetails

    interface View {
        fun showProPricing()
        fun finish()
        fun showPurchaseError()
    }
}
