package velrato.android.virtuagym.presentation.screen.onboarding.goal.model

import velrato.android.common.domain.model.goal.Goal

/** One goal tile of the goal intake; at most one tile is selected. */
class GoalIntakeItem(val goal: Goal, var selected: Boolean)
