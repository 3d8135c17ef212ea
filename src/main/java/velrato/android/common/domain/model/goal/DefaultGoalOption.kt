/*
 * Defines the fixed built-in goals, each with a numeric id, a technical value and a string
 * resource. Each entry becomes a Goal whose name is read from the given Resources when it is
 * converted.
 */
package velrato.android.common.domain.model.goal

import android.content.res.Resources
import velrato.android.features.common.R

enum class DefaultGoalOption(val id: Long, val technicalValue: String, private val nameResId: Int) {

    LOSE_WEIGHT(1, "shape", R.string.plan_goal_1_lose_weight),
    BUILD_MUSCLE(2, "power", R.string.plan_goal_2_build_muscle),
    WELL_BEING(3, "vitality", R.string.plan_goal_3_well_being),
    PERFORMANCE(4, "performance", R.string.plan_goal_4_performance),
    REHAB(5, "rehab", R.string.plan_goal_5_rehab),
    GET_FIT(6, "fit", R.string.plan_goal_6_get_fit),
    SHAPE_TONE(7, "tone", R.string.plan_goal_7_shape_and_tone);

    fun toGoal(resources: Resources): Goal {
        return Goal(id, technicalValue, resources.getString(nameResId))
    }

    companion object {
        fun findGoalById(goalId: Long, resources: Resources): Goal? {
            // Searches every entry in turn. An unknown id, such as 0 or 8, returns null rather
            // than throwing.
            return values().find { it.id == goalId }?.toGoal(resources)
        }
    }
}
