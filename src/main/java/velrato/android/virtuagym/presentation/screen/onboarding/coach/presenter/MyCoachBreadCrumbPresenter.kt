/*
 * Presenter for the coach-selection page. It holds an analytics interactor and a view reference
 * that the fragment assigns, and adds no behaviour beyond its base class.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.coach.presenter

import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.screen.breadcrumbfragment.BreadCrumbFragment

import javax.inject.Inject

class MyCoachBreadCrumbPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    lateinit var view: View

    /**
     * The fragment implements this contract and reads its listener and resumed state back through
     * the view field.
     */
    interface View {

        val listener: BreadCrumbFragment.Listener?

        fun isResumed(): Boolean
    }
}
