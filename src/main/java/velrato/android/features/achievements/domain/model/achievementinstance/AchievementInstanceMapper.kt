/*
 * Converts achievement instances three ways: API models in, cursor rows in and column values out.
 * Booleans travel as 1 and 0 and the achieved time travels as millis, so what toContentValues
 * writes is what mapCursor reads back.
 */
package velrato.android.features.achievements.domain.model.achievementinstance

import android.content.ContentValues
import android.database.Cursor

import velrato.android.common.data.Mapper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.achievementinstance.jsonmodel.AchievementInstanceJsonModel
import velrato.android.features.achievements.domain.db.achievementinstance.AchievementInstanceTable

import javax.inject.Inject

/**
 * Maps achievement instances between the API (achieved time in seconds), the database (millis) and
 * memory. Instances from the API are not viewed yet.
 */
class AchievementInstanceMapper @Inject constructor() : Mapper(),
        Mapper.JsonModelMapper<AchievementInstanceJsonModel, AchievementInstance>,
        Mapper.CursorMapper<AchievementInstance>,
        Mapper.ContentValuesMapper<AchievementInstance> {

    /**
     * Keeps the input order; an empty list gives an empty list.
     */
    override fun mapJsonModels(jsonModels: List<AchievementInstanceJsonModel>): List<AchievementInstance> =
        jsonModels.map { fromJsonModel(it) }

    /**
     * deleted is true only for exactly 1. Seconds become millis, e.g. 1500 gives 1500000, and 0
     * stays 0.
     */
    override fun fromJsonModel(jsonModel: AchievementInstanceJsonModel) = AchievementInstance(
        achievementId = jsonModel.ach_id.toLong(),
        deleted = jsonModel.deleted == 1,
        progress = jsonModel.progress,
        timestampAchieved = Timestamp.FACTORY.fromMillis(jsonModel.timestamp_achieved * 1000L),
        isViewed = false
    )

    /**
     * Each column is looked up by name; getColumnIndexOrThrow throws IllegalArgumentException if
     * the row lacks one, e.g. a query that leaves out the viewed column.
     */
    override fun mapCursor(cursor: Cursor) = AchievementInstance(
        achievementId = cursor.getLong(cursor.getColumnIndexOrThrow(AchievementInstanceTable.idColumn)),
        deleted = cursor.getInt(cursor.getColumnIndexOrThrow(AchievementInstanceTable.deletedColumn)) == 1,
        progress = cursor.getInt(cursor.getColumnIndexOrThrow(AchievementInstanceTable.progressColumn)),
        timestampAchieved = Timestamp.FACTORY.fromMillis(cursor.getLong(cursor.getColumnIndexOrThrow(AchievementInstanceTable.timestampAchievedColumn))),
        isViewed = cursor.getInt(cursor.getColumnIndexOrThrow(AchievementInstanceTable.viewedColumn)) == 1
    )

    /**
     * The viewed flag is written as well; instances from fromJsonModel carry false, so storing
     * them writes 0 to that column.
     */
    override fun toContentValues(instance: AchievementInstance) = ContentValues().apply {
        put(AchievementInstanceTable.idColumn, instance.achievementId)
        put(AchievementInstanceTable.deletedColumn, if (instance.deleted) 1 else 0)
        put(AchievementInstanceTable.progressColumn, instance.progress)
        put(AchievementInstanceTable.timestampAchievedColumn, instance.timestampAchieved.toMillis())
        put(AchievementInstanceTable.viewedColumn, if (instance.isViewed) 1 else 0)
    }
}
