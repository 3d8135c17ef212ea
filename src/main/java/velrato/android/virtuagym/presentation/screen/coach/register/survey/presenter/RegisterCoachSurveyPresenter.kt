/*
 * Holds the selection state of the coach survey step and decides whether its next button is
 * enabled. Callers write the chosen client bracket, the goal set and the terms answer into the
 * public fields, then call updateNextButtonState. That method reads those fields and calls back
 * into the View, so view must be assigned before the first call.
 */
package velrato.android.virtuagym.presentation.screen.coach.register.survey.presenter

import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.screen.coach.register.main.model.RegisterNewCoachBus
import velrato.android.virtuagym.presentation.screen.coach.register.survey.model.CoachSurveyAmountOfClientsOption
import velrato.android.virtuagym.presentation.screen.coach.register.survey.model.CoachSurveyGoalOption
import velrato.android.virtuagym.presentation.widget.outlinedimagebutton.SelectableOutlinedImageButton

import javax.inject.Inject

class RegisterCoachSurveyPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var registerNewCoachBus: RegisterNewCoachBus

    lateinit var view: View

    /**
     * Links each on-screen bracket button to the option it represents; starts empty.
     */
    var amountOfClientsByButton: Map<SelectableOutlinedImageButton, CoachSurveyAmountOfClientsOption> = emptyMap()
    var selectedAmountOfClients: CoachSurveyAmountOfClientsOption? = null
    val selectedGoals: MutableSet<CoachSurveyGoalOption> = mutableSetOf()
    var hasAcceptedTerms: Boolean? = null

    fun updateNextButtonState() {
        // The terms answer only has to exist, so false counts as answered and only null keeps the
        // button disabled. An empty goal set also disables it.
        if (selectedAmountOfClients != null && selectedGoals.isNotEmpty() && hasAcceptedTerms != null) {
            view.showNextButtonEnabled()
        } else {
            view.showNextButtonDisabled()
        }
    }

    interface View {
        fun getAmountOfClientsButtons(): List<SelectableOutlinedImageButton>
        fun getSelectedAmountOfClients(): CoachSurveyAmountOfClientsOption?
        fun getSelectedGoals(): Set<CoachSurveyGoalOption>
        fun getHasAcceptedTerms(): Boolean?
        fun setOptionsEnabled(enabled: Boolean)
        fun showNextButtonDisabled()
        fun showNextButtonEnabled()
    }
}
