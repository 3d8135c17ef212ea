package velrato.android.activity_core.domain.model.activity

import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Velocity
import velrato.android.common.domain.conversion.Duration
import velrato.android.logging.Logger
import java.io.Serializable

/**
 * Persisted activity entry. Each update method changes one field and then calls touch(), so any
 * edit through them refreshes modified and flags the row as dirty.
 */
data class Activity(
    var localId: Long?,
    val remoteId: Long?,
    val definitionRemoteId: Long,
    val userId: Long?,
    var restPeriodAfterExercise: Int?,
    var steps: Int?,
    var duration: Duration,
    var isDone: Boolean,
    var kcal: Int,
    var speed: Velocity,
    var distance: Distance,
    var planInstanceLocalId: Long?,
    var planInstanceRemoteId: Long?,
    var planDefinitionLocalId: Long?,
    val planDefinitionRemoteId: Long?,
    var planDayIndex: Int?,
    var order: Int,
    var plannedFor: Timestamp?,
    var modified: Timestamp,
    var sets: List<StrengthSet>,
    var setType: SetType,
    var workoutNote: String?,
    var personalNote: String?,
    var externalActivityId: String?,
    var externalOrigin: ExternalOrigin?,
    var linkedToNextInOrder: Boolean,
    val clientId: String?,
    val eventId: String?,
    var originalActivityInstanceId: Long?,
    var dirty: Boolean,
    val deleted: Boolean
) : Serializable {

    /**
     * These flags are computed once at construction; later changes to the notes or externalOrigin
     * through the var properties do not update them.
     */
    val hasWorkoutNote = !workoutNote.isNullOrEmpty()
    val hasPersonalNote = !personalNote.isNullOrEmpty()
    val hasAnyNote = hasWorkoutNote || hasPersonalNote
    val hasExternalOrigin = externalOrigin != null

    // Evaluated once, from the sets given at construction
    val containsTimedSet: Boolean = sets.any { it.weight.value > 0 }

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
        // The new set type is pushed onto every existing set, so sets and activity never disagree
        // on how amount is measured.
        sets.forEach { strengthSet -> strengthSet.setType(setType) }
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
     * An out-of-range index returns null and records the exception instead of throwing, so callers
     * must handle null.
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
     * Any mutation should end here. Setting dirty marks the activity as changed locally, and
     * modified gets the current time.
     */
    fun touch() {
        modified = Timestamp.FACTORY.now()
        dirty = true
    }

    companion object
}
