/*
 * Builds an Achievement from one joined cursor row by handing the same row to the instance mapper
 * and to the definition mapper, and each reads its own columns.
 */
package velrato.android.features.achievements.domain.model.achievement

import android.database.Cursor

import velrato.android.common.data.Mapper
import velrato.android.features.achievements.domain.model.achievementdefinition.AchievementDefinitionMapper
import velrato.android.features.achievements.domain.model.achievementinstance.AchievementInstanceMapper

import javax.inject.Inject

/**
 * Maps a row of instances joined with their definitions to an Achievement.
 */
class AchievementMapper @Inject constructor() : Mapper(), Mapper.CursorMapper<Achievement> {

    /**
     * Both mappers are field-injected and must be set before mapCursor runs.
     */
    @Inject
    lateinit var instanceMapper: AchievementInstanceMapper

    @Inject
    lateinit var definitionMapper: AchievementDefinitionMapper

    override fun mapCursor(cursor: Cursor) = Achievement(instanceMapper.mapCursor(cursor), definitionMapper.mapCursor(cursor))
}
