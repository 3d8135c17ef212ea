/*
 * Fills the survey page: the client-amount and goal buttons are paired with their option enums by
 * position. Every button's change handler writes the answer into the presenter and then asks it to
 * refresh the next button. The presenter therefore holds all the state, and the View getters just
 * read it back for RegisterNewCoachPresenter. The next button only publishes the retry event; the
 * subscriber to that event creates the account.
 */
package velrato.android.virtuagym.presentation.screen.coach.register.survey.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import kotlinx.android.synthetic.main.fragment_register_coach_survey.*
import velrato.android.virtuagym.presentation.screen.coach.register.main.model.RegisterNewCoachBus
import velrato.android.virtuagym.presentation.screen.coach.register.survey.model.CoachSurveyAmountOfClientsOption
import velrato.android.virtuagym.presentation.screen.coach.register.survey.model.CoachSurveyGoalOption
import velrato.android.virtuagym.presentation.screen.coach.register.survey.presenter.RegisterCoachSurveyPresenter
import velrato.android.virtuagym.presentation.widget.outlinedimagebutton.SelectableOutlinedImageButton
import velrato.virtuagym.client.android.R

/**
 * Second page of the coach registration: number of clients (one answer), goals (several) and
 * whether the coach has a physical location. Next publishes RegisterNewCoachBus.retrySubject,
 * which starts creating the account.
 */
class RegisterCoachSurveyFragment : Fragment(R.layout.fragment_register_coach_survey), RegisterCoachSurveyPresenter.View {

    /**
     * Created with the fragment, not injected; onViewCreated sets its view, bus and button map
     * before any listener can fire.
     */
    val presenter = RegisterCoachSurveyPresenter()
    /**
     * Kept only so setOptionsEnabled can reach the goal buttons; the goal state itself lives in
     * presenter.selectedGoals.
     */
    private val goalByButton = mutableMapOf<SelectableOutlinedImageButton, CoachSurveyGoalOption>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.view = this
        presenter.registerNewCoachBus = RegisterNewCoachBus()
        presenter.amountOfClientsByButton =
            listOf(clients_0_3, clients_4_10, clients_11_20, clients_20_plus).zip(CoachSurveyAmountOfClientsOption.values()).toMap()
        presenter.amountOfClientsByButton.forEach { (button, option) ->
            button.setText(option.technicalValue)
            // Ignores the checked flag: any change on a button records its option and unchecks
            // every other amount button, which keeps a single answer.
            button.onCheckChanged {
                presenter.selectedAmountOfClients = option
                presenter.amountOfClientsByButton.keys.filter { it != button }.forEach { it.setChecked(false) }
            }
        }
        listOf(goal_exercise, goal_nutrition, goal_progress, goal_communication, goal_scheduling, goal_payments)
            .zip(CoachSurveyGoalOption.values()).forEach { (button, goal) ->
                goalByButton[button] = goal
                button.setText(getString(goal.nameId))
                // Goals are a set, so adding a goal that is already selected or removing one that
                // is not changes nothing.
                button.onCheckChanged { checked -> if (checked) presenter.selectedGoals.add(goal) else presenter.selectedGoals.remove(goal) }
            }
        location_yes.setText(getString(R.string.yes))
        location_no.setText(getString(R.string.no))
        // The yes and no buttons uncheck each other, so at most one of them stays checked.
        location_yes.onCheckChanged { presenter.hasAcceptedTerms = true; location_no.setChecked(false) }
        location_no.onCheckChanged { presenter.hasAcceptedTerms = false; location_yes.setChecked(false) }
        survey_next_button.setOnClickListener { RegisterNewCoachBus.retrySubject.onNext(null) }
        // Sets the next button's state before the user has touched anything.
        presenter.updateNextButtonState()
    }

    /**
     * Each handler runs its action first, so updateNextButtonState always sees the new answer.
     */
    private fun SelectableOutlinedImageButton.onCheckChanged(action: (Boolean) -> Unit) =
        setOnCheckedChangeListener(object : SelectableOutlinedImageButton.OnCheckChangedListener {
            override fun onCheckChanged(checked: Boolean) {
                action(checked)
                presenter.updateNextButtonState()
            }
        })

    override fun getAmountOfClientsButtons(): List<SelectableOutlinedImageButton> = presenter.amountOfClientsByButton.keys.toList()

    override fun getSelectedAmountOfClients(): CoachSurveyAmountOfClientsOption? = presenter.selectedAmountOfClients

    override fun getSelectedGoals(): Set<CoachSurveyGoalOption> = presenter.selectedGoals

    override fun getHasAcceptedTerms(): Boolean? = presenter.hasAcceptedTerms

    /**
     * Covers the four amount buttons, the six goal buttons and both location buttons.
     */
    override fun setOptionsEnabled(enabled: Boolean) {
        (presenter.amountOfClientsByButton.keys + goalByButton.keys + listOf(location_yes, location_no)).forEach { it.isEnabled = enabled }
    }

    override fun showNextButtonDisabled() {
        survey_next_button.isEnabled = false
    }

    override fun showNextButtonEnabled() {
        survey_next_button.isEnabled = true
    }
}
