/*
 * Serializes a plan definition's editable fields into a JSON object when it is constructed, ready
 * to be sent as a request body. The init block writes the scalar fields and lists, then passes the
 * nested days of activities to activityDaysToJson, which turns each day into an array of
 * per-activity objects. JSON errors are logged, not thrown, so a failed step leaves a partial
 * object instead of failing construction.
 */
package velrato.android.activity_core.domain.api.plandefinition.requestbody

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.plandefinition.Privacy
import velrato.android.common.domain.api.JsonObject
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal
import velrato.android.logging.Logger
import org.json.JSONArray
import org.json.JSONException

/**
 * Used for creating the JSON object of a [PlanDefinition] to be PUT to the API.
 */
class PlanDefinitionJsonRequestBody(
    name: String?,
    goal: Goal,
    difficulty: Difficulty,
    privacy: Privacy,
    duration: Long,
    description: String?,
    equipmentKeys: List<String>?,
    daysWithActivities: List<List<Activity>>?,
    thumbnail: String?,
    dayNames: List<String>?
) : JsonObject() {

    /**
     * A JSONException from any put skips all later puts, so the object keeps only the keys written
     * before it; with org.json, a null name or description removes that key.
     */
    init {
        try {
            put("name", name)
            put("goal", goal.goalId)
            put("difficulty", difficulty.id)
            put("privacy_setting", privacy.technicalValue)
            put("duration", duration)
            put("description", description)
            put("equipment_keys", JSONArray(equipmentKeys))
            put("act_days", activityDaysToJson(daysWithActivities))
            put("day_names", JSONArray(dayNames))
            putNonEmptyString("thumb", thumbnail)
        } catch (exception: JSONException) {
            Logger.recordException(exception)
        }
    }

    /**
     * Returns one inner array per day, in input order, and a null input gives an empty outer
     * array; for days [[a, b], []] the result is [[{a}, {b}], []].
     */
    fun activityDaysToJson(activityDaysIn: List<List<Activity>>?): JSONArray {
        val activityDaysOut = JSONArray()
        if (activityDaysIn == null) {
            return activityDaysOut
        }

        for (day in activityDaysIn) {
            val activitiesDayJson = JSONArray()

            for (activity in day) {
                var activityJson: JsonObject?
                try {
                    activityJson = JsonObject()
                    activityJson.put("act_id", activity.definitionRemoteId)
                    activityJson.put("timestamp_edit", activity.modified.toUnixTimestamp())
                    activityJson.putPositiveInt("duration", activity.duration.seconds)

                    val reps = JSONArray()
                    val restSets = JSONArray()

                    // reps and rest_sets are parallel arrays, where index i holds the amount and
                    // the rest of the i-th set.
                    for (set in activity.sets) {
                        reps.put(set.amount)
                        restSets.put(set.restAfterSet)
                    }

                    val setType = activity.setType
                    // Only SECONDS and REPS write the amounts; for any other set type neither reps
                    // nor time_reps is written, but rest_sets still is.
                    activityJson.put("time_based", setType == SetType.SECONDS)
                    if (setType == SetType.REPS) {
                        activityJson.put("reps", reps)
                    } else if (setType == SetType.SECONDS) {
                        activityJson.put("time_reps", reps)
                    }

                    activityJson.put("rest_sets", restSets)
                    activityJson.putPositiveInt("rest_after_exercise", activity.restPeriodAfterExercise)
                    activityJson.put("superset_with_next_act", activity.linkedToNextInOrder)

                    if (activity.hasWorkoutNote) {
                        activityJson.put("note", activity.workoutNote)
                    }
                } catch (exception: JSONException) {
                    Logger.recordException(exception)
                    activityJson = null
                }

                if (activityJson != null) {
                    activitiesDayJson.put(activityJson)
                }
            }
            activityDaysOut.put(activitiesDayJson)
        }

        return activityDaysOut
    }
}
