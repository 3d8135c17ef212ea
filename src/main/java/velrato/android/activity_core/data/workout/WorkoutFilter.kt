/*
 * Holds a user's workout search and filter choices as a mutable, serializable value and reports
 * whether any of them narrows the results.
 */
package velrato.android.activity_core.data.workout

import velrato.android.activity_core.domain.db.plandefinition.WorkoutQueryBuilder
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.equipment.FilterEquipmentItem
import velrato.android.common.domain.model.goal.Goal

import java.io.Serializable

/**
 * The defaults describe an unfiltered state: an empty query, empty lists and no duration, so
 * hasActiveFilters returns false.
 */
data class WorkoutFilter(
    var searchQuery: String? = "",
    var showOnlyCreatedByMe: Boolean = false,
    var difficulties: List<Difficulty> = emptyList(),
    var goals: List<Goal> = emptyList(),
    var includeEquipment: List<FilterEquipmentItem> = emptyList(),
    var duration: WorkoutQueryBuilder.WorkoutDurationOption? = null
) : Serializable {

    /**
     * Returns true as soon as any one criterion is set. A null or empty query counts as inactive,
     * but a blank query such as " " counts as active.
     */
    fun hasActiveFilters(): Boolean = !searchQuery.isNullOrEmpty() ||
        goals.isNotEmpty() ||
        difficulties.isNotEmpty() ||
        includeEquipment.isNotEmpty() ||
        showOnlyCreatedByMe ||
        duration != null
}
