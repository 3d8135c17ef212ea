/*
 * Presenter for the progress overview screen that holds its view, navigator and analytics
 * interactor. Its View contract switches between overview and body composition and reports the
 * loading state.
 */
package velrato.android.virtuagym.presentation.screen.progress.overview.presenter

import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import javax.inject.Inject

class ProgressOverviewPresenter @Inject constructor() : ScreenPresenter() {

    @JvmField
    @Inject
    var navigator: Navigator? = null

    @Inject
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    @JvmField
    var view: View? = null

    @JvmField
    var bodyComposition: Boolean = false

    /**
     * Set bodyComposition before this runs: true logs PROGRESS_BODY_COMPOSITION and false logs
     * PROGRESS_OVERVIEW. analyticsInteractor must already be injected, or the lateinit access
     * throws.
     */
    override fun trackScreen() {
        analyticsInteractor.trackScreen(if (bodyComposition) AnalyticsScreen.PROGRESS_BODY_COMPOSITION else AnalyticsScreen.PROGRESS_OVERVIEW)
    }

    interface View {

        fun showOverview()

        fun showBodyComposition()

        fun isLoading(): Boolean

        fun showLoading()
    }
}
