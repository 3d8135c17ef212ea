/*
 * Converts a FoodPlan among three forms: the API JSON model, a database cursor row, and
 * ContentValues for writing that row to FoodPlanTable. Cursor and ContentValues share the same
 * columns, so mapCursor and toContentValues must change together when a column is added. The
 * weight unit is never stored; both read paths take it from the app's metric preference at mapping
 * time, and only the number is written. Times pass through Timestamp as seconds in every
 * direction.
 */
package velrato.android.common.domain.model.foodplan

import android.content.ContentValues
import android.database.Cursor

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.api.foodplan.jsonmodel.FoodPlanJsonModel
import velrato.android.common.domain.api.foodplan.requestbody.FoodPlanJsonRequestBody
import velrato.android.common.domain.db.foodplan.FoodPlanTable

import javax.inject.Inject

/**
 * Mapper for converting FoodPlan data between the Data and Domain layer model.
 */
class FoodPlanMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper<FoodPlanJsonModel, FoodPlan>, Mapper.JsonRequestBodyMapper<FoodPlanJsonRequestBody, FoodPlan>, Mapper.ContentValuesMapper<FoodPlan>, Mapper.CursorMapper<FoodPlan> {

    override fun mapJsonModels(jsonModels: List<FoodPlanJsonModel>): List<FoodPlan> {
        // Maps each element in order; empty input gives an empty list.
        return jsonModels.map { mapJsonModel(it) }
    }

    override fun mapCursor(cursor: Cursor): FoodPlan {
        // The diet column holds the diet key written by toContentValues, turned back into a Diet
        // here.
        val diet = Diet.loadDiet(cursor.getString(cursor.getColumnIndexOrThrow(FoodPlanTable.dietIdColumn)))
        val prefs = VelratoAppBase.prefs
        // The unit comes from the current preference, not the row: a stored 80 reads as 80 kg when
        // metric is set and 80 lbs otherwise.
        val unit = if (prefs.isWeightUsesMetric()) WeightUnit.KG else WeightUnit.LBS
        val weight = Weight(cursor.getFloat(cursor.getColumnIndexOrThrow(FoodPlanTable.prefWeight)), unit)
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent from the
        // cursor, so the query must select every column read here.
        val id = cursor.getLong(cursor.getColumnIndexOrThrow(FoodPlanTable.idColumn))
        val remoteId = cursor.getLong(cursor.getColumnIndexOrThrow(FoodPlanTable.remoteIdColumn))
        val userId = cursor.getInt(cursor.getColumnIndexOrThrow(FoodPlanTable.userIdColumn))
        val kcal = cursor.getInt(cursor.getColumnIndexOrThrow(FoodPlanTable.calories))
        val protein = cursor.getInt(cursor.getColumnIndexOrThrow(FoodPlanTable.protein))
        val fats = cursor.getInt(cursor.getColumnIndexOrThrow(FoodPlanTable.fats))
        val carbs = cursor.getInt(cursor.getColumnIndexOrThrow(FoodPlanTable.carbs))
        val dailyNeed = cursor.getInt(cursor.getColumnIndexOrThrow(FoodPlanTable.dailyNeed))
        // Dates are read with getInt and widened to Long before conversion from seconds.
        val startDate = Timestamp.fromSeconds(cursor.getInt(cursor.getColumnIndexOrThrow(FoodPlanTable.startDate)).toLong())
        val endDate = Timestamp.fromSeconds(cursor.getInt(cursor.getColumnIndexOrThrow(FoodPlanTable.endDate)).toLong())
        val workHours = cursor.getInt(cursor.getColumnIndexOrThrow(FoodPlanTable.workHours))
        val workDays = cursor.getInt(cursor.getColumnIndexOrThrow(FoodPlanTable.workDays))
        val sleepTime = cursor.getInt(cursor.getColumnIndexOrThrow(FoodPlanTable.sleepTime))
        val activeType = cursor.getInt(cursor.getColumnIndexOrThrow(FoodPlanTable.activeType))
        val workType = cursor.getInt(cursor.getColumnIndexOrThrow(FoodPlanTable.workType))
        // Stored as 1 or 0 by toContentValues and read back as a boolean.
        val dirty = CursorHelper.getBoolean(cursor, FoodPlanTable.dirty)
        val createdAt = Timestamp.fromSeconds(cursor.getInt(cursor.getColumnIndexOrThrow(FoodPlanTable.timestampCreated)).toLong())
        val updatedAt = Timestamp.fromSeconds(cursor.getInt(cursor.getColumnIndexOrThrow(FoodPlanTable.timestampEdit)).toLong())

        // Arguments are positional, so their order must match the FoodPlan constructor; carbs
        // comes before fats here although fats is read first.
        return FoodPlan(
            remoteId,
            id,
            userId,
            diet,
            weight,
            kcal,
            protein,
            carbs,
            fats,
            dailyNeed,
            startDate,
            endDate,
            workHours,
            workDays,
            sleepTime,
            activeType,
            workType,
            dirty,
            createdAt,
            updatedAt
        )
    }

    override fun mapJsonModel(jsonModel: FoodPlanJsonModel): FoodPlan {
        val prefs = VelratoAppBase.prefs
        // As in mapCursor, the JSON weight is a bare number in whichever unit the current
        // preference selects.
        val unit = if (prefs.isWeightUsesMetric()) WeightUnit.KG else WeightUnit.LBS
        // The local id is null because the plan comes from the API rather than a row, and dirty is
        // false; missing protein, carbs or fats become 0.
        return FoodPlan(
            jsonModel.id,
            null,
            jsonModel.user_id,
            Diet.loadDiet(jsonModel.diet_id),
            Weight(jsonModel.pref_weight, unit),
            jsonModel.calories,
            jsonModel.protein?.toInt() ?: 0,
            jsonModel.carbs?.toInt() ?: 0,
            jsonModel.fats?.toInt() ?: 0,
            jsonModel.daily_need,
            Timestamp.fromSeconds(jsonModel.start_date.toLong()),
            Timestamp.fromSeconds(jsonModel.end_date.toLong()),
            jsonModel.workhours,
            jsonModel.workdays,
            jsonModel.sleeptime,
            jsonModel.active_type,
            jsonModel.work_type,
            false,
            Timestamp.fromSeconds(jsonModel.timestamp_created.toLong()),
            Timestamp.fromSeconds(jsonModel.timestamp_edit.toLong())
        )
    }

    override fun toContentValues(foodPlan: FoodPlan): ContentValues {
        // The local id is not put into the values; only remoteId is.
        val values = ContentValues()

        values.put(FoodPlanTable.remoteIdColumn, foodPlan.remoteId)
        values.put(FoodPlanTable.dietIdColumn, foodPlan.diet.dietKey)
        values.put(FoodPlanTable.userIdColumn, foodPlan.userId)
        // Only the numeric weight is stored; its unit is re-derived from preferences when read.
        values.put(FoodPlanTable.prefWeight, foodPlan.weight.value)
        values.put(FoodPlanTable.calories, foodPlan.kcalTarget)
        values.put(FoodPlanTable.protein, foodPlan.proteinTarget)
        values.put(FoodPlanTable.fats, foodPlan.fatsTarget)
        values.put(FoodPlanTable.carbs, foodPlan.carbsTarget)
        values.put(FoodPlanTable.dailyNeed, foodPlan.dailyNeed)
        values.put(FoodPlanTable.startDate, foodPlan.startDate.toSeconds())
        values.put(FoodPlanTable.endDate, foodPlan.endDate.toSeconds())
        values.put(FoodPlanTable.workDays, foodPlan.workDays)
        values.put(FoodPlanTable.workHours, foodPlan.workHours)
        values.put(FoodPlanTable.sleepTime, foodPlan.sleepTime)
        values.put(FoodPlanTable.activeType, foodPlan.activeType)
        values.put(FoodPlanTable.workType, foodPlan.workType)
        // Written as 1 or 0 to match how mapCursor reads the dirty column.
        values.put(FoodPlanTable.dirty, if (foodPlan.dirty) 1 else 0)
        values.put(FoodPlanTable.timestampCreated, foodPlan.createdAt.toSeconds())
        values.put(FoodPlanTable.timestampEdit, foodPlan.updatedAt.toSeconds())

        return values
    }

}
