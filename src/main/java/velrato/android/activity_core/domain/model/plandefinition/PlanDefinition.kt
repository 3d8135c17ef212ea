package velrato.android.activity_core.domain.model.plandefinition

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal

/**
 * A PlanDefinition describes a plan, its day names and the activities assigned to each day.
 */
data class PlanDefinition(
    var localId: Long?,
    val remoteId: Long?,
    var name: String,
    var modified: Timestamp,
    val order: Long,
    var thumbnail: String?,
    var description: String,
    var difficulty: Difficulty,
    var duration: Long,
    var goal: Goal,
    var privacy: Privacy,
    var equipment: String?,
    var equipmentKeys: List<String>?,
    var dayNames: List<String>,
    val repeat: Int,
    val proOnly: Boolean,
    var daysPerWeek: Int,
    val isCustom: Boolean,
    val isPublic: Boolean,
    var isMine: Boolean,

    val isCircuitTraining: Boolean,
    val clubId: Long?,
    var deleted: Boolean,
    var dirty: Boolean,
    var daysWithActivities: List<List<Activity>>

) {
    // Replaces the day names and marks the definition as modified
    fun updateDayNames(value: List<String>) {
        // Goes through updateModified so a rename is stamped and flagged dirty like any other
        // edit; assigning dayNames directly would skip both.
        dayNames = value
        updateModified()
    }

    // Sets the modified timestamp to now and marks the definition as dirty
    fun updateModified() {
        // Both fields are set together: the new timestamp and the dirty flag are what mark this
        // definition as changed since it was last stored.
        modified = Timestamp.now()
        dirty = true
    }
}
