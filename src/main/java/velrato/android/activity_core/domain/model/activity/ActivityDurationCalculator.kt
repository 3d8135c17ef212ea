package velrato.android.activity_core.domain.model.activity

import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.domain.conversion.Duration
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Estimates how long an activity takes, in seconds, from either a stored Activity or its editable
 * form.
 */
class ActivityDurationCalculator @Inject constructor() {

    fun calculateActivityDuration(
        activity: Activity,
        activityDefinitionType: Type,
        restTime: Boolean
    ): Duration {
        return computeDuration(
            activity.duration,
            activityDefinitionType,
            activity.restPeriodAfterExercise,
            activity.setType,
            activity.sets,
            restTime
        )
    }

    fun calculateEditableDuration(
        activtyEditableData: ActivityEditableData,
        restTime: Boolean
    ): Duration {
        return computeDuration(
            activtyEditableData.duration,
            activtyEditableData.definition.type,
            activtyEditableData.restPeriodAfterExercise,
            activtyEditableData.setType,
            activtyEditableData.sets,
            restTime
        )
    }

    /*
    Estimates the duration from the definition type: cardio uses the activity's own duration,
    other types are derived from the sets. Rest time is added when countRestTime is set.
     */
    fun computeDuration(
        duration: Duration,
        type: Type,
        restPeriodAfterExercise: Int?,
        setType: SetType,
        sets: List<StrengthSet>,
        countRestTime: Boolean
    ): Duration {
        // Cardio keeps its stored duration. Example: 600s with restPeriodAfterExercise null and
        // countRestTime set gives 630s.
        val durationSeconds = if (type == Type.CARDIO) {
            // If activity is Cardio, the duration is the activity's own duration
            val cardioDurationSeconds = duration.totalSeconds

            if (countRestTime) {
                // Zero or negative rest periods are treated like a missing one and replaced by the
                // 30s default.
                if (restPeriodAfterExercise != null && restPeriodAfterExercise > 0) {
                    cardioDurationSeconds + restPeriodAfterExercise
                } else {
                    // If no rest period is set, count 30s
                    cardioDurationSeconds + DEFAULT_REST_TIME_SECONDS
                }
            } else {
                cardioDurationSeconds
            }
        } else {
            // Example with REPS: sets of 10, 8 and 6 reps give 24 reps, times 4s, so 96s. For
            // other set types each amount is already taken as seconds.
            val exerciseDurationSeconds = if (setType == SetType.REPS) {
                // If the sets in this exercise are counted in number of reps, these reps times the foreseen time per rep give the duration.
                val reps =
                    sets.fold(0) { accumulator, set -> accumulator + set.amount }
                reps * DEFAULT_REP_DURATION_SECONDS
            } else {
                // Otherwise the duration is the total sum of the set amounts
                sets.fold(0) { accumulator, set -> accumulator + set.amount }
            }

            // For non-cardio types, rest comes only from each set's restAfterSet;
            // restPeriodAfterExercise and the 30s default are not used. An empty set list yields
            // 0s.
            if (countRestTime) {
                val totalRestTime =
                    sets.fold(0) { accumulator, set -> accumulator + set.restAfterSet }
                exerciseDurationSeconds + totalRestTime
            } else {
                exerciseDurationSeconds
            }
        }
        return Duration(durationSeconds.toLong(), TimeUnit.SECONDS)
    }

    companion object {
        private const val DEFAULT_REST_TIME_SECONDS = 30
        private const val DEFAULT_REP_DURATION_SECONDS = 4
    }
}
