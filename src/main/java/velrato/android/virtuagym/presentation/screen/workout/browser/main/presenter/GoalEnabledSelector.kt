/*
 * Function object that selects a goal only when its enabled flag is true.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.main.presenter

import velrato.android.common.domain.model.goal.Goal

object GoalEnabledSelector : (Goal) -> Boolean {
    override fun invoke(goal: Goal) = goal.enabled
}
