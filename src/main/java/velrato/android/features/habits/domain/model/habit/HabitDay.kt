package velrato.android.features.habits.domain.model.habit

import velrato.android.common.data.unit.Timestamp

/**
 * Holds one day's progress toward a habit goal, expressed as percentages.
 */
class HabitDay(
    val day: Timestamp,
    val goal: Float,
    val value: Float,
    committedValue: Float = 0f
) {
    // Between 0 and 100 (if higher, then value > goal)
    val percent = value / goal * 100
    /**
     * For example, goal 4, value 3 and committed 1 give percent 75 and cumulativePercent 100.
     */
    val cumulativePercent = percent + (committedValue / goal * 100)

    val isGoalReached: Boolean
        get() = value >= goal
}
