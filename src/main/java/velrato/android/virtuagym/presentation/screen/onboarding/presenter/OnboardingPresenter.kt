/*
 * Holds the onboarding step navigation logic and the View contract that the hosting screen
 * implements. proceed asks the view for its current step and moves it. From step 1 it first steps
 * back and then reads the step again, so the branch that follows sees the position after that
 * move.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.presenter

import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.screen.breadcrumbfragment.BreadCrumbFragment
import velrato.android.virtuagym.presentation.navigation.Navigator

import javax.inject.Inject

class OnboardingPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    /**
     * Must be assigned before proceed is called, because proceed reads it right away.
     */
    lateinit var view: View

    var startTime: Long = 0

    /**
     * Example: at step 3 it calls only goToNextStep, and at step 0 it calls only goToFirstStep.
     */
    fun proceed() {
        if (view.getCurrentStep() == 1) {
            view.goToPreviousStep()
        }
        if (view.getCurrentStep() == 0) {
            view.goToFirstStep()
        } else {
            view.goToNextStep()
        }
    }

    interface View {
        fun getCurrentFragment(): BreadCrumbFragment?
        fun getCurrentStep(): Int
        fun getAnalyticsScreen(): AnalyticsScreen?
        fun getStepCount(): Int
        fun showIntro()
        fun showContent()
        fun showLoading()
        fun hideLoading()
        fun showError()
        fun isFirstStep(): Boolean
        fun finish()
        fun goToPreviousStep()
        fun goToNextStep()
        fun goToFirstStep()
    }
}
