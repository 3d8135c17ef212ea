/*
 * Builds the JSON object sent to save one activity instance, filling all keys in the init block
 * from the constructor arguments. act_id, done, time_based, weights, rest_sets, note,
 * personal_note and superset_with_next_act are put unconditionally. Optional ids, counts and
 * strings go through the putPositive and putNonEmptyString helpers. distance and speed are added
 * only when above zero. The sets are spread into parallel arrays.
 */
package velrato.android.activity_core.domain.api.activity.requestbody

import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Velocity
import velrato.android.common.domain.api.JsonObject
import velrato.android.common.domain.conversion.Duration
import velrato.android.logging.Logger

import org.json.JSONArray
import org.json.JSONException

/**
 * JSON object that is sent to the server to save an activity instance in the Activity API.
 */
class ActivityJsonRequestBody(
    definitionIdRemoteId: Long,
    instanceRemoteId: Long?,
    userId: Long?,
    planDefinitionRemoteId: Long?,
    planInstanceRemoteId: Long?,
    planDayIndex: Int?,
    order: Int,
    plannedFor: Timestamp?,
    modified: Timestamp?,
    done: Boolean,
    kcal: Int,
    duration: Duration,
    distance: Distance,
    speed: Velocity,
    setType: SetType,
    sets: List<StrengthSet>,
    steps: Int?,
    restPeriodAfterExercise: Int?,
    externalActivityId: String?,
    externalOrigin: ExternalOrigin?,
    clientId: String?,
    linkedToNextInOrder: Boolean,
    workoutNote: String,
    personalNote: String,
    originalActivityInstanceId: Long?

) : JsonObject() {

    init {
        try {
            put("act_id", definitionIdRemoteId)
            putPositiveLong("act_inst_id", instanceRemoteId)

            putPositiveLong("user_id", userId)
            putPositiveLong("plan_id", planDefinitionRemoteId)
            putPositiveLong("plan_inst_id", planInstanceRemoteId)

            // plan_day_index is written whenever it is non-null, including 0, rather than going
            // through putPositiveInt.
            if (planDayIndex != null)
                put("plan_day_index", planDayIndex)
            putPositiveInt("order", order)

            // done is sent as the number 1 or 0, while time_based and superset_with_next_act below
            // are sent as booleans.
            put("done", if (done) 1 else 0)
            putTimestamp("timestamp", plannedFor)
            putTimestamp("timestamp_edit", modified)

            putPositiveInt("kcal", kcal)
            // The duration is sent as whole seconds taken from totalSeconds.
            putPositiveInt("duration", duration.totalSeconds)

            val distanceValue = distance.value

            // A null, zero or negative distance adds no "distance" key. For example, 0f leaves the
            // key out, while 2.5f sends 2.5.
            if (distanceValue != null && distanceValue > 0f) {
                put("distance", distanceValue)
            }

            val speedValue = speed.value
            if (speedValue != null && speedValue > 0f) {
                put("speed", speedValue)
            }

            // time_based is true only for SetType.SECONDS, which is the same case that sends the
            // amounts under time_reps.
            put("time_based", setType == SetType.SECONDS)

            val reps = JSONArray()
            val weights = JSONArray()
            val restAfterSets = JSONArray()

            // The three arrays are parallel, so index i of reps, weights and rest_sets all
            // describe sets[i]. Two sets give three arrays of two elements each, and an empty list
            // sends empty arrays.
            for (setRecord in sets) {
                reps.put(setRecord.amount)
                weights.put(setRecord.weight.value)
                restAfterSets.put(setRecord.restAfterSet)
            }

            // The amounts go under "reps" or "time_reps" depending on the set type. Any other set
            // type sends no amounts at all, although weights and rest_sets are still put.
            if (setType == SetType.REPS) {
                put("reps", reps)
            } else if (setType == SetType.SECONDS) {
                put("time_reps", reps)
            }

            put("weights", weights)
            put("rest_sets", restAfterSets)
            putPositiveInt("steps", steps)
            putPositiveInt("rest_after_exercise", restPeriodAfterExercise)

            putNonEmptyString("external_activity_id", externalActivityId)
            if (externalOrigin != null) {
                // The origin is sent by its technicalName.
                putNonEmptyString("external_origin", externalOrigin.technicalName)
            }
            putNonEmptyString("client_id", clientId)

            put("note", workoutNote)
            put("personal_note", personalNote)
            put("superset_with_next_act", linkedToNextInOrder)

            putPositiveLong("original_activity_instance_id", originalActivityInstanceId)
        } catch (exception: JSONException) {
            Logger.recordException(exception)
        }
    }
}
