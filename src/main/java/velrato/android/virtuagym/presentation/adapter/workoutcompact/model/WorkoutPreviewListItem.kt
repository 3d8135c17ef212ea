/*
 * A list row that holds a workout plan's display fields, keyed by its local plan definition id
 * with view type 0.
 */
package velrato.android.virtuagym.presentation.adapter.workoutcompact.model

import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.presentation.adapter.ListItem

class WorkoutPreviewListItem(
        val planDefinitionLocalId: Long,
        val thumbnail: String?,
        val name: String,
        val subtitle: String,
        difficulty: Difficulty,
        val isProOnly: Boolean) : ListItem {
    /**
     * Rows for the same plan definition get the same stable id.
     */
    override val stableId: Long
        get() = planDefinitionLocalId
    override val viewType: Int
        get() = 0
}
