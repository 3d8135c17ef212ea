/*
 * Holds one activity's state as a serializable value: ids, plan links, measurements, strength sets
 * and notes. Each update and mark method assigns its field and then calls touch, which stamps
 * modified with the current time and sets dirty. Assigning the public var fields directly skips
 * touch, so neither modified nor dirty changes. The note flags and containsTimedSet are computed
 * when the object is built.
 */
package velrato.android.activity_core.domain.model.activity

import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Velocity
import velrato.android.common.domain.conversion.Duration
import velrato.android.logging.Logger
import java.io.Serializable

data class Activity(
    var localId: Long? = null,
    val remoteId: Long? = null,
    val definitionRemoteId: Long,
    val userId: Long? = null,
    var restPeriodAfterExercise: Int? = null,
    var steps: Int? = null,
    var duration: Duration,
    var isDone: Boolean = false,
    var kcal: Int = 0,
    var speed: Velocity,
    var distance: Distance,
    var planInstanceLocalId: Long? = null,
    var planInstanceRemoteId: Long? = null,
    var planDefinitionLocalId: Long? = null,
    val planDefinitionRemoteId: Long? = null,
    var planDayIndex: Int? = null,
    var order: Int = 0,
    var plannedFor: Timestamp? = null,
    var modified: Timestamp = Timestamp.FACTORY.now(),
    var sets: List<StrengthSet> = emptyList(),
    var setType: SetType = SetType.REPS,
    var workoutNote: String? = null,
    var personalNote: String? = null,
    var externalActivityId: String? = null,
    var externalOrigin: ExternalOrigin? = null,
    var linkedToNextInOrder: Boolean = false,
    val clientId: String? = null,
    val eventId: String? = null,
    var originalActivityInstanceId: Long? = null,
    var dirty: Boolean = false,
    val deleted: Boolean = false
) : Serializable {

    /**
     * These flags are set once at construction, so later assignments to workoutNote or
     * personalNote leave them unchanged.
     */
    val hasWorkoutNote = !workoutNote.isNullOrEmpty()
    val hasPersonalNote = !personalNote.isNullOrEmpty()
    val hasAnyNote = hasWorkoutNote || hasPersonalNote
    val hasExternalOrigin = externalOrigin != null

    /** Imported from an external source (e.g. a wearable); such activities are not editable. */
    val isExternal: Boolean
        get() = externalOrigin != null

    // Evaluated once, from the sets given at construction
    val containsTimedSet: Boolean = sets.any { it.type != SetType.REPS }

    fun updateDistance(value: Distance) {
        distance = value
        touch()
    }

    fun updateDuration(value: Duration) {
        duration = value
        touch()
    }

    fun updateSetType(value: SetType) {
        setType = value
        // Each StrengthSet is changed in place, so any other holder of the same set objects sees
        // the new type, and containsTimedSet is not recomputed.
        sets.forEach { strengthSet -> strengthSet.type = setType }
        touch()
    }

    fun updateSets(value: List<StrengthSet>) {
        sets = value
        touch()
    }

    fun updateSpeed(velocity: Velocity) {
        speed = velocity
        touch()
    }

    fun setSteps(i: Int) {
        steps = i
        touch()
    }

    /**
     * An out-of-range index returns null after the exception is logged. For example, index 3 with
     * two sets gives null rather than throwing.
     */
    fun getSet(i: Int): StrengthSet? {
        return try {
            sets[i]
        } catch (e1: IndexOutOfBoundsException) {
            Logger.recordException(e1)
            null
        }
    }

    fun markDone() {
        isDone = true
        touch()
    }

    fun markUndone() {
        isDone = false
        touch()
    }

    /**
     * Called after every change made through this class's methods, so modified tracks the last
     * edit and dirty stays true until something else clears it.
     */
    fun touch() {
        modified = Timestamp.FACTORY.now()
        dirty = true
    }

    companion object
}
