/*
 * Header list row for a plan, holding the plan along with precomputed equipment text, muscle
 * groups, duration text and calories. The name, difficulty, goal, remote id and duration are
 * copied from the plan at construction and do not follow later changes to it.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.model

import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView

class WorkoutDetailHeaderItem(
    val planDefinition: PlanDefinition,
    val equipment: String,
    val muscleGroupItems: List<MuscleGroupsView.MuscleGroupItem>,
    val duration: String,
    val calories: Int
) : ListItem {

    val planDefinitionId: Long? = planDefinition.remoteId
    val planName: String = planDefinition.description
    val difficulty: Difficulty = planDefinition.difficulty
    val goal: Goal = planDefinition.goal
    val planDurationSeconds: Long = planDefinition.duration

    /**
     * Always 0, so every instance shares one stable id.
     */
    override val stableId: Long get() {
        return 0
    }

    override val viewType: Int get() {
        return 3
    }

    /**
     * Equality follows the plan's localId alone; the other fields are ignored. Any other
     * type is never equal.
     */
    override fun equals(other: Any?): Boolean {
        val objectToCompareTo = other as? WorkoutDetailHeaderItem ?: return false
        return objectToCompareTo.planDefinition.localId == planDefinition.localId
    }

    /**
     * Uses the nullable localId's hashCode, which is 0 for null, matching equals. As a result, two
     * items with null localIds are equal and hash alike.
     */
    override fun hashCode(): Int {
        return planDefinition.localId.hashCode()
    }
}
