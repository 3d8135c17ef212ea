/*
 * Converts workout activities between three forms: database cursor rows, server JSON models, and
 * ContentValues for writes. Strength sets are stored column-wise as parallel arrays of amounts,
 * weights and rests, and are rebuilt into StrengthSet objects when read. The cursor path times
 * values in milliseconds and the JSON path in seconds. The injected units are attached to the raw
 * speed, distance and weight numbers on both read paths. toContentValues writes the same columns
 * that mapCursor reads, but it never writes the ID column.
 */
package velrato.android.activity_core.domain.model.activity

import android.content.ContentValues
import android.database.Cursor
import android.text.TextUtils

import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityJsonModel
import velrato.android.activity_core.domain.api.activity.requestbody.ActivityJsonRequestBody
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Velocity
import velrato.android.common.data.unit.VelocityUnit
import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.util.BitFiddling

import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Built by injection. The three unit fields are filled by field injection after construction, so
 * no mapping method may run before injection has completed.
 */
class ActivityMapper @Inject
constructor() : Mapper(), Mapper.CursorMapper<Activity>,
        Mapper.ContentValuesMapper<Activity>,
        Mapper.JsonModelMapper<ActivityJsonModel, Activity>,
        Mapper.JsonRequestBodyMapper<ActivityJsonRequestBody, Activity> {

    // The stored rows and the JSON carry bare numbers, so this unit is attached to every speed
    // value read on either path.
    @Inject lateinit var velocityUnit: VelocityUnit
    @Inject lateinit var distanceUnit: DistanceUnit
    @Inject lateinit var weightUnit: WeightUnit

    // Keeps the input order one-to-one. An empty input gives an empty list.
    override fun mapJsonModels(jsonModels: List<ActivityJsonModel>): List<Activity> {
        val activities = ArrayList<Activity>()
        var i = 0
        val size = jsonModels.size
        while (i < size) {
            activities.add(mapJsonModel(jsonModels[i]))
            i++
        }
        return activities
    }

    // The cursor must already be positioned on a row. getColumnIndexOrThrow throws if the
    // projection lacks any column used here.
    override fun mapCursor(cursor: Cursor): Activity {
        val durationInSeconds = cursor.getLong(cursor.getColumnIndexOrThrow(ActivityTable.DURATION))
        val duration = Duration(durationInSeconds, TimeUnit.SECONDS)
        val value = cursor.getFloat(cursor.getColumnIndexOrThrow(ActivityTable.SPEED))
        val speed = Velocity(value, velocityUnit)
        val distanceValue = cursor.getFloat(cursor.getColumnIndexOrThrow(ActivityTable.DISTANCE))
        val distance = Distance(distanceValue, distanceUnit)

        val sets= mutableListOf<StrengthSet>()
        val setType = SetType.fromId(cursor.getInt(cursor.getColumnIndexOrThrow(ActivityTable.SET_TYPE)))
        // Decodes the blob that toContentValues builds from the float bit patterns, so both sides
        // must keep the same byte layout.
        val weightsArray = BitFiddling.bytesToFloatArray(cursor.getBlob(cursor.getColumnIndexOrThrow(ActivityTable.WEIGHTS)))
        val restsArray = CursorHelper.getIntArray(cursor, ActivityTable.RESTS_AFTER_SETS)
        // The REPS or SECONDS array decides how many sets there are. Weights and rests are padded
        // by position. A set type other than these two leaves the list empty.
        if (setType == SetType.REPS) {
            val repsArray = BitFiddling.bytesToIntArray(cursor.getBlob(cursor.getColumnIndexOrThrow(ActivityTable.REPS)))
            if (repsArray.isNotEmpty()) {
                for (i in repsArray.indices) {
                    val weight = Weight(if (i < weightsArray.size) weightsArray[i] else 0f, weightUnit)
                    // Example: reps [10, 8], weights [20.0], rests [] gives (10, 20.0, rest 30)
                    // and (8, 0.0, rest 30).
                    val rest = if (i < restsArray.size) restsArray[i] else 30
                    sets.add(StrengthSet(repsArray[i], weight, SetType.REPS, rest))
                }
            } else {
                // An empty reps blob still yields one placeholder set: one rep, zero weight in
                // kilograms, rest 30.
                val weight = Weight(0f, WeightUnit.KG)
                sets.add(StrengthSet(1, weight, SetType.REPS, 30))
            }
        } else if (setType == SetType.SECONDS) {
            // Unlike reps, the seconds are read as a delimited int column through CursorHelper
            // rather than as a blob.
            val secondsArray = CursorHelper.getIntArray(cursor, ActivityTable.SECONDS_IN_SETS)
            if (secondsArray.isNotEmpty()) {
                for (i in secondsArray.indices) {
                    val weight = Weight(if (i < weightsArray.size) weightsArray[i] else 0f, weightUnit)
                    val rest = if (i < restsArray.size) restsArray[i] else 30
                    sets.add(StrengthSet(secondsArray[i], weight, SetType.SECONDS, rest))
                }
            } else {
                // Mirrors the REPS fallback, so a SECONDS row never maps to an activity with no
                // sets.
                val weight = Weight(0f, WeightUnit.KG)
                sets.add(StrengthSet(1, weight, SetType.SECONDS, 30))
            }
        }

        val plannedTimestampMillis = cursor.getLong(cursor.getColumnIndexOrThrow(ActivityTable.TIMESTAMP))
        // A stored value of 0 or less means the activity has no planned time.
        val plannedFor = if (plannedTimestampMillis > 0) Timestamp.FACTORY.fromMillis(plannedTimestampMillis) else null

        val modified = Timestamp.FACTORY.fromMillis(cursor.getLong(cursor.getColumnIndexOrThrow(ActivityTable.MODIFIED)))
        val externalOriginString = cursor.getString(cursor.getColumnIndexOrThrow(ActivityTable.EXTERNAL_ORIGIN))
        val externalOrigin = ExternalOrigin.fromTechnicalName(externalOriginString)

        // The arguments are positional, so their order must match the Activity constructor
        // exactly. The local id comes from the ID column, and DAY_ID stays null when its column is
        // null.
        return Activity(
            cursor.getLong(cursor.getColumnIndexOrThrow(ActivityTable.ID)),
            CursorHelper.getLong(cursor, ActivityTable.ACTIVITY_INSTANCE_ID),
            cursor.getLong(cursor.getColumnIndexOrThrow(ActivityTable.ACTIVITY_DEFINITION_LOCAL_ID)),
            CursorHelper.getLong(cursor, ActivityTable.USER_ID),
            cursor.getInt(cursor.getColumnIndexOrThrow(ActivityTable.INST_REST_AFTER_EXERCISE)),
            cursor.getInt(cursor.getColumnIndexOrThrow(ActivityTable.STEPS)),
            duration,
            CursorHelper.getBoolean(cursor, ActivityTable.DONE),
            cursor.getInt(cursor.getColumnIndexOrThrow(ActivityTable.KCAL)),
            speed,
            distance,
            CursorHelper.getLong(cursor, ActivityTable.PLAN_INSTANCE_LOCAL_ID),
            CursorHelper.getLong(cursor, ActivityTable.PLAN_INSTANCE_ID),
            CursorHelper.getLong(cursor, ActivityTable.PLAN_DEFINITION_LOCAL_ID),
            CursorHelper.getLong(cursor, ActivityTable.PLAN_DEFINITION_ID),
            if (cursor.isNull(cursor.getColumnIndexOrThrow(ActivityTable.DAY_ID))) null else cursor.getInt(cursor.getColumnIndexOrThrow(ActivityTable.DAY_ID)),
            cursor.getInt(cursor.getColumnIndexOrThrow(ActivityTable.ORDER)),
            plannedFor,
            modified,
            sets,
            setType,
            cursor.getString(cursor.getColumnIndexOrThrow(ActivityTable.COACH_NOTE)),
            cursor.getString(cursor.getColumnIndexOrThrow(ActivityTable.PERSONAL_NOTE)),
            cursor.getString(cursor.getColumnIndexOrThrow(ActivityTable.EXTERNAL_ACTIVITY_ID)),
            externalOrigin,
            CursorHelper.getBoolean(cursor, ActivityTable.LINKED_TO_NEXT_IN_ORDER),
            cursor.getString(cursor.getColumnIndexOrThrow(ActivityTable.CLIENT_ID)),
            cursor.getString(cursor.getColumnIndexOrThrow(ActivityTable.EVENT_ID)),
            CursorHelper.getLong(cursor, ActivityTable.ORIGINAL_ACTIVITY_INSTANCE_ID),
            CursorHelper.getBoolean(cursor, ActivityTable.DIRTY),
            CursorHelper.getBoolean(cursor, ActivityTable.DELETED)
        )
    }

    // JSON timestamps and durations are in seconds. The fields that exist only locally (local id,
    // plan local ids, client id, original instance id) are set to null, and dirty starts as false.
    override fun mapJsonModel(jsonModel: ActivityJsonModel): Activity {
        // This is a var because a positive strength_duration below replaces it when the set array
        // is non-empty.
        var duration = Duration(jsonModel.duration ?:  0L, TimeUnit.SECONDS)
        val plannedFor =  jsonModel.timestamp?.let { Timestamp.FACTORY.fromSeconds(it) }
        val modified = Timestamp.FACTORY.fromSeconds(jsonModel.timestamp_edit)
        val speed = Velocity(jsonModel.speed ?: 0f,velocityUnit)
        val distance = Distance(jsonModel.distance ?: 0f, distanceUnit)

        val sets=  mutableListOf<StrengthSet>()
        // time_based true selects id 1, while false or null selects id 0. SetType.fromId resolves
        // the id.
        val setType = SetType.fromId(if (jsonModel.time_based == true) 1 else 0)
        if (setType == SetType.REPS) {
            if (jsonModel.reps?.isNotEmpty() == true) {
                // Example: duration 600 with strength_duration 0 keeps 600, but strength_duration
                // 900 gives 900.
                jsonModel.strength_duration?.let { if (it > 0) duration = Duration(it, TimeUnit.SECONDS) }
                // Unlike mapCursor, a null or empty reps array adds no placeholder, so the set
                // list stays empty.
                for (i in jsonModel.reps!!.indices) {
                    val repetitions =  jsonModel.reps!![i]
                    // Missing weights or rest entries fall back to 0 and 30, the same defaults the
                    // cursor path uses.
                    val weight = Weight(if (jsonModel.weights != null && i < jsonModel.weights!!.size) jsonModel.weights!![i] else 0f, weightUnit)
                    val rest = if (jsonModel.rest_sets != null && i < jsonModel.rest_sets!!.size) jsonModel.rest_sets!![i] else 30
                    sets.add(StrengthSet(repetitions, weight, SetType.REPS, rest))
                }
            }
        } else if (setType == SetType.SECONDS) {
                if (jsonModel.time_reps?.isNotEmpty() == true) {
                    jsonModel.strength_duration?.let { if (it > 0) duration = Duration(it, TimeUnit.SECONDS) }
                    for (i in jsonModel.time_reps!!.indices) {
                        val seconds = jsonModel.time_reps!![i]
                        val weight = Weight(if (jsonModel.weights != null && i < jsonModel.weights!!.size) jsonModel.weights!![i] else 0f, weightUnit)
                        val rest = if (jsonModel.rest_sets != null && i < jsonModel.rest_sets!!.size) jsonModel.rest_sets!![i] else 30
                        sets.add(StrengthSet(seconds, weight, SetType.SECONDS, rest))
                    }
                }
        }

        val externalOrigin = ExternalOrigin.fromTechnicalName(jsonModel.external_origin)

        // Orders below 2 are clamped to 1. For example, 0 becomes 1 and 5 stays 5.
        val order = if (jsonModel.order > 1) jsonModel.order else 1
        // An empty note is normalised to null, so it is stored as null rather than as an empty
        // string.
        val workoutNote: String? = if (!jsonModel.note.isNullOrEmpty()) jsonModel.note else null

        // done and deleted arrive as ints, and only the value 1 counts as true.
        return Activity(
            null,
            jsonModel.act_inst_id,
            jsonModel.act_id,
            jsonModel.user_id,
            jsonModel.rest_after_exercise,
            jsonModel.steps,
            duration,
            jsonModel.done == 1,
            jsonModel.kcal ?: 0,
            speed,
            distance,
            null,
            jsonModel.plan_inst_id,
            null,
            jsonModel.plan_id,
            jsonModel.plan_day_index,
            order,
            plannedFor,
            modified,
            sets,
            setType,
            workoutNote,
            jsonModel.personal_note,
            jsonModel.external_activity_id,
            externalOrigin,
            jsonModel.superset_with_next_act ?: false,
            null,
            jsonModel.event_id,
            null,
            false,
            jsonModel.deleted == 1
        )
    }

    // Produces the column values for an insert or update. The ID column is not included.
    override fun toContentValues(model: Activity): ContentValues {
        val contentValues = ContentValues()
        // A null plannedFor is written as a null TIMESTAMP.
        val plannedTimestampMillis = model.plannedFor?.toMillis()

        // These three lists are filled in one pass, so index i in each refers to the same set.
        val sets = ArrayList<Int>()
        val weights = ArrayList<Float>()
        val rests = ArrayList<Int>()

        for (set in model.sets) {
            sets.add(set.amount)
            weights.add(set.weight.value)
            rests.add(set.restAfterSet)
        }

        contentValues.put(ActivityTable.ACTIVITY_INSTANCE_ID, model.remoteId)
        contentValues.put(ActivityTable.ACTIVITY_DEFINITION_LOCAL_ID, model.definitionRemoteId)
        contentValues.put(ActivityTable.USER_ID, model.userId)
        contentValues.put(ActivityTable.PLAN_DEFINITION_LOCAL_ID, model.planDefinitionLocalId)
        contentValues.put(ActivityTable.PLAN_DEFINITION_ID, model.planDefinitionRemoteId)
        contentValues.put(ActivityTable.PLAN_INSTANCE_LOCAL_ID, model.planInstanceLocalId)
        contentValues.put(ActivityTable.PLAN_INSTANCE_ID, model.planInstanceRemoteId)
        contentValues.put(ActivityTable.DAY_ID, model.planDayIndex)
        contentValues.put(ActivityTable.ORDER, model.order)
        contentValues.put(ActivityTable.DONE, if (model.isDone) 1 else 0)
        contentValues.put(ActivityTable.DIRTY, if (model.dirty) 1 else 0)
        contentValues.put(ActivityTable.MODIFIED, model.modified.toMillis())
        contentValues.put(ActivityTable.TIMESTAMP, plannedTimestampMillis)
        contentValues.put(ActivityTable.STEPS, model.steps)
        contentValues.put(ActivityTable.DURATION, model.duration.totalSeconds)
        contentValues.put(ActivityTable.DISTANCE, model.distance.value)
        contentValues.put(ActivityTable.SPEED, model.speed.value)
        contentValues.put(ActivityTable.KCAL, model.kcal)
        contentValues.put(ActivityTable.COACH_NOTE, model.workoutNote)
        contentValues.put(ActivityTable.PERSONAL_NOTE, model.personalNote)
        contentValues.put(ActivityTable.EVENT_ID, model.eventId)
        contentValues.put(ActivityTable.INST_REST_AFTER_EXERCISE, model.restPeriodAfterExercise)
        contentValues.put(ActivityTable.LINKED_TO_NEXT_IN_ORDER, if (model.linkedToNextInOrder) 1 else 0)
        contentValues.put(ActivityTable.EXTERNAL_ACTIVITY_ID, model.externalActivityId)
        contentValues.put(ActivityTable.ORIGINAL_ACTIVITY_INSTANCE_ID, model.originalActivityInstanceId)
        // With no origin, the EXTERNAL_ORIGIN key is left out instead of being written as null.
        model.externalOrigin?.let { externalOrigin ->
            contentValues.put(ActivityTable.EXTERNAL_ORIGIN, externalOrigin.technicalName)
        }
        // A null or empty clientId gets a fresh random UUID on every call. The model itself is not
        // updated, so two writes of the same client-id-less model store different ids.
        val clientId = if (TextUtils.isEmpty(model.clientId)) UUID.randomUUID().toString() else model.clientId
        contentValues.put(ActivityTable.CLIENT_ID, clientId)
        contentValues.put(ActivityTable.DIRTY, if (model.dirty) 1 else 0)
        contentValues.put(ActivityTable.DELETED, if (model.deleted) 1 else 0)

        // The set amounts go to the column that matches the set type, and the other column gets an
        // empty value. For any other set type, neither key is written.
        val setType = model.setType
        contentValues.put(ActivityTable.SET_TYPE, setType.id)
        if (setType == SetType.REPS) {
            contentValues.put(ActivityTable.REPS, BitFiddling.intListToBytes(sets))
            contentValues.put(ActivityTable.SECONDS_IN_SETS, joinWithCommas(ArrayList<Int>()))
        } else if (setType == SetType.SECONDS) {
            contentValues.put(ActivityTable.REPS, BitFiddling.intListToBytes(ArrayList<Int>()))
            contentValues.put(ActivityTable.SECONDS_IN_SETS, joinWithCommas(sets))
        }

        // Weights are stored as the int bit patterns of their float values
        contentValues.put(
            ActivityTable.WEIGHTS, BitFiddling.intArrayToBytes(weights.map { weight ->
                weight.toBits()
            }.toIntArray())
        )

        // Rests are written in the same form that mapCursor reads back through
        // CursorHelper.getIntArray.
        contentValues.put(ActivityTable.RESTS_AFTER_SETS, joinWithCommas(rests))

        return contentValues
    }
}
