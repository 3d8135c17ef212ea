/*
 * Converts achievement definitions between API JSON models, database cursors and ContentValues for
 * writes. toContentValues and mapCursor use the same AchievementDefinitionTable column names, so a
 * written row reads back into the same fields. The hidden flag is an integer 1 or 0 in both JSON
 * and the table.
 */
package velrato.android.features.achievements.domain.model.achievementdefinition

import android.content.ContentValues
import android.database.Cursor

import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.domain.api.achievementdefinition.jsonmodel.AchievementDefinitionJsonModel
import velrato.android.features.achievements.domain.db.achievementdefinition.AchievementDefinitionTable

import javax.inject.Inject

class AchievementDefinitionMapper @Inject constructor() : Mapper(),
        Mapper.JsonModelMapper<AchievementDefinitionJsonModel, AchievementDefinition>,
        Mapper.CursorMapper<AchievementDefinition>,
        Mapper.ContentValuesMapper<AchievementDefinition> {

    override fun mapJsonModels(jsonModels: List<AchievementDefinitionJsonModel>): List<AchievementDefinition> {
        // Keeps input order, and an empty list gives an empty list.
        return jsonModels.map { fromJsonModel(it) }.toList()
    }

    override fun fromJsonModel(jsonModel: AchievementDefinitionJsonModel): AchievementDefinition {
        return AchievementDefinition(
                remoteId = jsonModel.id.toLong(),
                name = jsonModel.name,
                urlId = jsonModel.url_id,
                thumb = jsonModel.thumb,
                hidden = jsonModel.hidden == 1,
                points = jsonModel.points,
                type = jsonModel.type,
                achievedMessage = jsonModel.achieved_message,
                hint = jsonModel.hint ?: "")
    }

    override fun mapCursor(cursor: Cursor): AchievementDefinition {
        return AchievementDefinition(
                remoteId = cursor.getLong(cursor.getColumnIndexOrThrow(AchievementDefinitionTable.idColumn)),
                name = cursor.getString(cursor.getColumnIndexOrThrow(AchievementDefinitionTable.NAME)),
                urlId = cursor.getString(cursor.getColumnIndexOrThrow(AchievementDefinitionTable.URL_ID)),
                thumb = cursor.getString(cursor.getColumnIndexOrThrow(AchievementDefinitionTable.THUMB)),
                hidden = CursorHelper.getBoolean(cursor, AchievementDefinitionTable.hiddenColumn),
                points = cursor.getInt(cursor.getColumnIndexOrThrow(AchievementDefinitionTable.pointsColumn)),
                type = cursor.getString(cursor.getColumnIndexOrThrow(AchievementDefinitionTable.typeColumn)),
                achievedMessage = cursor.getString(cursor.getColumnIndexOrThrow(AchievementDefinitionTable.achievedMessageColumn)),
                hint = cursor.getString(cursor.getColumnIndexOrThrow(AchievementDefinitionTable.HINT)))
    }

    override fun toContentValues(achievementDefinition: AchievementDefinition): ContentValues {
        val contentValues = ContentValues()
        // The remote id goes into ach_id, the unique column, and mapCursor reads it back as
        // remoteId.
        contentValues.put(AchievementDefinitionTable.idColumn, achievementDefinition.remoteId)
        contentValues.put(AchievementDefinitionTable.achievedMessageColumn, achievementDefinition.achievedMessage)
        // Stored as 1 or 0 to fit the INTEGER hidden column, the same convention fromJsonModel
        // reads.
        contentValues.put(AchievementDefinitionTable.hiddenColumn, if (achievementDefinition.hidden) 1 else 0)
        contentValues.put(AchievementDefinitionTable.NAME, achievementDefinition.name)
        contentValues.put(AchievementDefinitionTable.URL_ID, achievementDefinition.urlId)
        contentValues.put(AchievementDefinitionTable.THUMB, achievementDefinition.thumb)
        contentValues.put(AchievementDefinitionTable.pointsColumn, achievementDefinition.points)
        contentValues.put(AchievementDefinitionTable.typeColumn, achievementDefinition.type)
        contentValues.put(AchievementDefinitionTable.HINT, achievementDefinition.hint)
        return contentValues
    }
}
