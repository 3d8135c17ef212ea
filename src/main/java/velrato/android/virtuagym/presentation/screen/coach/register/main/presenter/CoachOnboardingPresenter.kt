package velrato.android.virtuagym.presentation.screen.coach.register.main.presenter

import rx.subscriptions.CompositeSubscription
import velrato.android.virtuagym.presentation.screen.coach.register.main.model.RegisterNewCoachBus
import velrato.android.virtuagym.presentation.screen.coach.register.main.view.CoachOnboardingActivity.OnboardingSteps
import javax.inject.Inject

/**
 * Coach onboarding: the registration card (basic info, then survey) and, once registered, the
 * welcome explainers with their phone screens.
 */
class CoachOnboardingPresenter @Inject constructor() {

    lateinit var view: View
    val subscriptions = CompositeSubscription()
    var isRegistrationShown = false

    /** Index of the explainer page shown; 0 while registering. */
    val currentStep: Int
        get() = when (view.getOnboardingStep()) {
            OnboardingSteps.EXPLAINER_2 -> 1
            OnboardingSteps.EXPLAINER_3 -> 2
            OnboardingSteps.EXPLAINER_4 -> 3
            else -> 0
        }

    private val isRegistering: Boolean
        get() = view.getOnboardingStep() == OnboardingSteps.CLUB_INFO || view.getOnboardingStep() == OnboardingSteps.SURVEY

    /** Valid basic info moves the card to the survey; a finished registration shows the explainers. */
    fun subsribeToRegisterNewCoachEvents() {
        subscriptions.add(RegisterNewCoachBus.errorSubject.subscribe { view.goToNextPage() })
        subscriptions.add(RegisterNewCoachBus.successSubject.subscribe {
            view.animateRegisterCardOut()
            view.showPhoneHolder()
            view.animateInstructionsIn()
            view.setOnboardingStep(0)
        })
    }

    /** Labels the next button and shows the phone of the current explainer. */
    fun refreshStep() {
        if (isRegistering || view.getPhoneCount() == 0) return
        view.setPhoneAlpha(currentStep, 1f)
        if (currentStep >= view.getLastPageIndex()) view.setGetStartedLabel() else view.setNextLabel()
    }

    fun handleNext() {
        if (currentStep < view.getLastPageIndex()) view.setPagerPage(currentStep + 1) else view.finish()
    }

    /** Back goes one registration page or explainer back; from the first one it leaves the screen. */
    fun handleBack() {
        when {
            isRegistering && view.getCurrentPage() > 0 -> view.goToPreviousPage()
            isRegistering -> view.animateRegisterCardOutAndFinish()
            currentStep > 0 -> view.setPagerPage(currentStep - 1)
            else -> view.finish()
        }
    }

    interface View {
        fun getPhoneCount(): Int
        fun getCurrentPage(): Int
        fun setPagerPage(page: Int)
        fun showRegistrationView()
        fun goToNextPage()
        fun goToPreviousPage()
        fun setGetStartedLabel()
        fun setNextLabel()
        fun hidePhoneHolder()
        fun showPhoneHolder()
        fun animateInstructionsIn()
        fun animateRegisterCardOut()
        fun animateRegisterCardOutAndFinish()
        fun getLastPageIndex(): Int
        fun getOnboardingStep(): OnboardingSteps
        fun setPhoneAlpha(index: Int, alpha: Float)
        fun setOnboardingStep(step: Int)
        fun finish()
    }
}
