/*
 * Converts plan definitions between the domain model, database rows (ContentValues going in, a
 * Cursor coming out) and API JSON models, and builds a request body for upload. Booleans are
 * stored as 1 or 0, privacy and difficulty by numeric value, the goal by id, and day names as a
 * JSON array string written and read with LoganSquare. Reading a goal resolves its id through
 * DefaultGoalOption with resources from the injected ResourceRetriever, so both injected fields
 * must be set before mapCursor, readGoal or fromJsonModel runs. An unknown goal id raises
 * UnknownPlanDefinitionGoal, which is rethrown as InvalidCursorException or
 * InvalidJsonModelException, and mapJsonModels drops models that fail that way. Only JSON input
 * fills the per-day activity lists; plans read from the cursor start with none.
 */
package velrato.android.activity_core.domain.model.plandefinition

import android.content.ContentValues
import android.database.Cursor

import com.bluelinelabs.logansquare.LoganSquare

import velrato.android.activity_core.domain.api.plandefinition.jsonmodel.PlanDefinitionJsonModel
import velrato.android.activity_core.domain.api.plandefinition.requestbody.PlanDefinitionJsonRequestBody
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.common.data.Mapper
import velrato.android.common.data.api.jsonModel.InvalidJsonModelException
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.InvalidCursorException
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.DefaultGoalOption
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.presentation.resource.ResourceRetriever

import app.db.sql.CommonUtils

import javax.inject.Inject

class PlanDefinitionMapper @Inject constructor() : Mapper(), Mapper.ContentValuesMapper<PlanDefinition>, Mapper.CursorMapper<PlanDefinition>, Mapper.JsonModelMapper<PlanDefinitionJsonModel, PlanDefinition>, Mapper.JsonRequestBodyMapper<PlanDefinitionJsonRequestBody, PlanDefinition> {

    /**
     * Used only by fromJsonModel, to turn each activity JSON model inside act_days into an
     * Activity.
     */
    @Inject lateinit var activityMapper: ActivityMapper

    /**
     * Supplies the Resources that DefaultGoalOption.findGoalById needs in readGoal and
     * fromJsonModel.
     */
    @Inject lateinit var resourceRetriever: ResourceRetriever

    /**
     * Writes every column except LOCAL_ID; mapCursor reads the same columns back.
     */
    override fun toContentValues(planDefinition: PlanDefinition): ContentValues {
        val values = ContentValues()
        // Equipment keys are stored as one comma-joined string, which mapCursor splits again
        // through CursorHelper.getStringList.
        val equipmentKeys = joinWithCommas(planDefinition.equipmentKeys)
        val dayNames = planDefinition.dayNames
        // Day names become a JSON array string such as ["Legs","Arms"]; a null list or a
        // serialization failure stores null, which mapCursor later turns into a single empty day
        // name.
        var dayNamesString = if (dayNames != null) {
            try {
                LoganSquare.serialize(dayNames)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

        values.put(PlanDefinitionTable.REMOTE_ID, planDefinition.remoteId)
        values.put(PlanDefinitionTable.NAME, planDefinition.name)
        values.put(PlanDefinitionTable.CLUB_ID, planDefinition.clubId)
        values.put(PlanDefinitionTable.THUMBNAIL, planDefinition.thumbnail)
        values.put(PlanDefinitionTable.GOAL, planDefinition.goal.goalId)
        values.put(PlanDefinitionTable.DURATION, planDefinition.duration)
        values.put(PlanDefinitionTable.DIFFICULTY, planDefinition.difficulty.id)
        values.put(PlanDefinitionTable.DESCRIPTION, planDefinition.description)
        values.put(PlanDefinitionTable.REPEAT, planDefinition.repeat)
        // Each boolean is stored as 1 for true and 0 for false, matching what
        // CursorHelper.getBoolean reads back.
        values.put(PlanDefinitionTable.PRO, if (planDefinition.proOnly) 1 else 0)
        values.put(PlanDefinitionTable.PER_WEEK, planDefinition.daysPerWeek)
        values.put(PlanDefinitionTable.IS_CUSTOM, if (planDefinition.isCustom) 1 else 0)
        values.put(PlanDefinitionTable.IS_PUBLIC, if (planDefinition.isPublic) 1 else 0)
        values.put(PlanDefinitionTable.IS_MINE, if (planDefinition.isMine) 1 else 0)
        values.put(PlanDefinitionTable.IS_CIRCUIT_TRAINING, if (planDefinition.isCircuitTraining) 1 else 0)
        // Stored by technicalValue (0, 3, 6 or 9) rather than by ordinal, so reordering the enum
        // leaves stored rows valid.
        values.put(PlanDefinitionTable.PRIVACY_SETTING, planDefinition.privacy.technicalValue)
        values.put(PlanDefinitionTable.EQUIPMENT, planDefinition.equipment)
        values.put(PlanDefinitionTable.EQUIPMENT_KEYS, equipmentKeys)
        values.put(PlanDefinitionTable.DAY_NAMES, dayNamesString)
        values.put(PlanDefinitionTable.ORDER, planDefinition.order)
        CommonUtils.putTimestampMillis(planDefinition.modified, values, PlanDefinitionTable.MODIFIED)
        values.put(PlanDefinitionTable.DIRTY, if (planDefinition.dirty) 1 else 0)
        values.put(PlanDefinitionTable.DELETED, if (planDefinition.deleted) 1 else 0)
        return values
    }

    /**
     * The cursor must already sit on a row; getColumnIndexOrThrow throws IllegalArgumentException
     * when a column is missing from the projection.
     */
    override fun mapCursor(cursor: Cursor): PlanDefinition {
        val modifiedTimestamp = CommonUtils.getTimestampColumn(cursor, PlanDefinitionTable.MODIFIED, Timestamp.FACTORY)

        val difficulty: Difficulty
        val privacy: Privacy
        val goal: Goal

        // Only an unknown goal is wrapped as InvalidCursorException; an unknown privacy value does
        // not fail but falls back to MYSELF in Privacy.fromTechnicalValue.
        try {
            difficulty = Difficulty.fromInt(cursor.getInt(cursor.getColumnIndexOrThrow(PlanDefinitionTable.DIFFICULTY)))
            privacy = Privacy.fromTechnicalValue(cursor.getInt(cursor.getColumnIndexOrThrow(PlanDefinitionTable.PRIVACY_SETTING)))
            goal = readGoal(cursor)
        } catch (e: UnknownPlanDefinitionGoal) {
            throw InvalidCursorException(e)
        }

        val localId = cursor.getLong(cursor.getColumnIndexOrThrow(PlanDefinitionTable.LOCAL_ID))
        val remoteId = CursorHelper.getLong(cursor, PlanDefinitionTable.REMOTE_ID)
        val name = cursor.getString(cursor.getColumnIndexOrThrow(PlanDefinitionTable.NAME))
        val order = cursor.getLong(cursor.getColumnIndexOrThrow(PlanDefinitionTable.ORDER))
        val thumb = cursor.getString(cursor.getColumnIndexOrThrow(PlanDefinitionTable.THUMBNAIL))
        val description = cursor.getString(cursor.getColumnIndexOrThrow(PlanDefinitionTable.DESCRIPTION))
        val duration = cursor.getLong(cursor.getColumnIndexOrThrow(PlanDefinitionTable.DURATION))
        val equipment = cursor.getString(cursor.getColumnIndexOrThrow(PlanDefinitionTable.EQUIPMENT))
        val equipmentKeys = CursorHelper.getStringList(cursor, PlanDefinitionTable.EQUIPMENT_KEYS)
        val dayNamesString = cursor.getString(cursor.getColumnIndexOrThrow(PlanDefinitionTable.DAY_NAMES))
        // A null column or unparseable text ends as listOf(""), but a stored "[]" parses to an
        // empty list and is kept as zero day names.
        var dayNames: List<String>? = null
        if (dayNamesString != null) {
            try {
                dayNames = LoganSquare.parseList(dayNamesString, String::class.java)
            } catch (e: Exception) {
                // It's okay to fail here, we fall back to a single empty day name
            }

        }
        if (dayNames == null) {
            dayNames = listOf("")
        }
        val repeat = cursor.getInt(cursor.getColumnIndexOrThrow(PlanDefinitionTable.REPEAT))
        val pro = CursorHelper.getBoolean(cursor, PlanDefinitionTable.PRO)
        val perWeek = cursor.getInt(cursor.getColumnIndexOrThrow(PlanDefinitionTable.PER_WEEK))
        val isCustom = CursorHelper.getBoolean(cursor, PlanDefinitionTable.IS_CUSTOM)
        val isPublic = CursorHelper.getBoolean(cursor, PlanDefinitionTable.IS_PUBLIC)
        val isMine = CursorHelper.getBoolean(cursor, PlanDefinitionTable.IS_MINE)
        val isCircuitTraining = CursorHelper.getBoolean(cursor, PlanDefinitionTable.IS_CIRCUIT_TRAINING)
        val clubId = CursorHelper.getLong(cursor, PlanDefinitionTable.CLUB_ID)
        val isDeleted = CursorHelper.getBoolean(cursor, PlanDefinitionTable.DELETED)
        val isDirty = CursorHelper.getBoolean(cursor, PlanDefinitionTable.DIRTY)

        // Activities are not read from this table; the plan starts without them
        val activitiesInPlan = ArrayList<List<Activity>>()

        // Arguments are positional, so their order must match the PlanDefinition constructor
        // exactly.
        return PlanDefinition(
                localId, remoteId, name, modifiedTimestamp, order, thumb,
                description, difficulty, duration, goal, privacy, equipment, equipmentKeys,
                dayNames, repeat, pro, perWeek, isCustom, isPublic,
                isMine, isCircuitTraining, clubId, isDeleted, isDirty, activitiesInPlan
        )
    }

    /**
     * Example: a stored goal id of 42 that DefaultGoalOption does not know throws
     * UnknownPlanDefinitionGoal carrying 42, which mapCursor rethrows as InvalidCursorException.
     */
    fun readGoal(cursor: Cursor): Goal {
        val goalId = cursor.getLong(cursor.getColumnIndexOrThrow(PlanDefinitionTable.GOAL))
        return DefaultGoalOption.findGoalById(goalId, resourceRetriever.getResources()) ?: throw PlanDefinitionMapper.UnknownPlanDefinitionGoal(goalId)
    }

    /**
     * Keeps input order and skips any model that throws InvalidJsonModelException after printing
     * its stack trace, so three models with one unknown goal yield two plans. Other exceptions,
     * such as a null name reaching the !! operator, abort the whole call.
     */
    override fun mapJsonModels(jsonModels: List<PlanDefinitionJsonModel>): List<PlanDefinition> {
        val planDefinitions = ArrayList<PlanDefinition>()
        for (i in jsonModels.indices) {
            try {
                planDefinitions.add(fromJsonModel(jsonModels[i]))
            } catch (e: InvalidJsonModelException) {
                e.printStackTrace()
            }

        }
        return planDefinitions
    }

    /**
     * Be careful when you use this method: json model requires a non-null instance of many fields.
     * Throws a InvalidJsonModelException when the goal contained in the json model is unknown.
     */
    override fun fromJsonModel(jsonModel: PlanDefinitionJsonModel): PlanDefinition {
        // timestamp_edit is in seconds, so it goes through fromSeconds rather than being treated
        // as milliseconds.
        val modifiedTimestamp = Timestamp.FACTORY.fromSeconds(jsonModel.timestamp_edit.toLong())

        val activitiesInPlan = ArrayList<List<Activity>>()

        // act_days holds one list of activity models per day; activitiesInPlan keeps the same day
        // order. Exceptions from activityMapper are not caught here and fall outside the try
        // below.
        val actDays = jsonModel.act_days
        if (actDays != null) {
            for (day in actDays.indices) {
                val activityJsonModels = actDays[day]
                val activities = ArrayList<Activity>()
                for (activityCount in activityJsonModels.indices) {
                    val activityJsonModel = activityJsonModels[activityCount]
                    activities.add(activityMapper.fromJsonModel(activityJsonModel))
                }
                activitiesInPlan.add(activities)
            }
        }

        // A missing day_names gives an empty list here, whereas mapCursor falls back to one empty
        // name.
        val dayNames = jsonModel.day_names ?: emptyList()

        // Only UnknownPlanDefinitionGoal is converted to InvalidJsonModelException, the exception
        // that mapJsonModels skips.
        try {
            val difficulty = Difficulty.fromInt(jsonModel.difficulty)
            val privacy = Privacy.fromTechnicalValue(jsonModel.privacy_setting)
            val goal = DefaultGoalOption.findGoalById(jsonModel.goal.toLong(), resourceRetriever.getResources()) ?: throw PlanDefinitionMapper.UnknownPlanDefinitionGoal(jsonModel.goal.toLong())

            // The local id is null because a JSON model has no database row yet; isMine and dirty
            // are always false here. Each numeric flag counts as true only when it equals 1, and a
            // missing order or duration becomes 0.
            return PlanDefinition(
                    null,
                    jsonModel.id,
                    jsonModel.name!!,
                    modifiedTimestamp,
                    (jsonModel.order?.toLong()) ?: 0,
                    jsonModel.thumb,
                    jsonModel.description!!,
                    difficulty,
                    (jsonModel.duration?.toLong()) ?: 0,
                    goal,
                    privacy,
                    jsonModel.equipment,
                    jsonModel.equipment_keys,
                    dayNames,
                    jsonModel.repeat_nr,
                    jsonModel.pro == 1,
                    jsonModel.days_per_week,
                    jsonModel.is_custom == 1,
                    jsonModel.is_public == 1,
                    false,
                    jsonModel.is_circuit_training == 1,
                    jsonModel.club_id,
                    jsonModel.deleted == 1,
                    false,
                    activitiesInPlan
            )
        } catch (e: PlanDefinitionMapper.UnknownPlanDefinitionGoal) {
            throw InvalidJsonModelException(e)
        }

    }

    /** Request body of a PUT plan/definition: the plan with all its days and activities. */
    fun toJsonRequestBody(plan: PlanDefinition): PlanDefinitionJsonRequestBody =
        PlanDefinitionJsonRequestBody(
            plan.name,
            plan.goal,
            plan.difficulty,
            plan.privacy,
            plan.duration,
            plan.description,
            plan.equipmentKeys,
            plan.daysWithActivities,
            plan.thumbnail,
            plan.dayNames
        )

    /**
     * The message ends with the goal id, for example "PlanDefinition unknown goal : 42".
     */
    class UnknownPlanDefinitionGoal(number: Long) : Exception("PlanDefinition unknown goal : " + number)
}
