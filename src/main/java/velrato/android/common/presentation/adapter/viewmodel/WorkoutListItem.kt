/*
 * Data class describing one workout plan for display. Equality, hashCode and copy cover all eight
 * properties, including the mutable ones.
 */
package velrato.android.common.presentation.adapter.viewmodel

import velrato.android.common.domain.model.difficulty.Difficulty

data class WorkoutListItem(
        var planDefinitionLocalId: Long,
        var thumbnail: String?,
        val name: String,
        val duration: Long,
        val amountOfDays: Int,
        var difficulty: Difficulty,
        var isProOnly: Boolean,
        var equipment: String?
)
