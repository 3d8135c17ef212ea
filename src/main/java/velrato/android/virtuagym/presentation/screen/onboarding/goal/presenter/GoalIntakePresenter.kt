/*
 * Holds the goal-intake state: the interactor used to fetch goals, the view callback that the
 * fragment assigns to itself, and the goal items with their selection flags.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.goal.presenter

import velrato.android.common.domain.model.goal.GoalRetrieveInteractor
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.screen.onboarding.goal.model.GoalIntakeItem
import javax.inject.Inject

class GoalIntakePresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var goalRetrieveInteractor: GoalRetrieveInteractor

    lateinit var view: View

    /**
     * Empty until loading finishes, so a selection lookup made earlier finds nothing.
     */
    var goalItems: List<GoalIntakeItem> = listOf()

    interface View {
        fun showNextPage()

        fun showGoalItems(goalItems: List<GoalIntakeItem>)
    }
}
