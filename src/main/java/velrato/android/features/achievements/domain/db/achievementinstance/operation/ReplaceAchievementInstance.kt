/*
 * Writes a list of achievement instances to the achievement_instance table as an upsert, with
 * AsyncDatabaseListTransaction handing each item to processItem. Each item is first updated by its
 * achievement id and inserted only when no row matched, so repeating an id replaces its row rather
 * than adding another.
 */
package velrato.android.features.achievements.domain.db.achievementinstance.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.injection.CommonInjector
import velrato.android.features.achievements.domain.db.achievementinstance.AchievementInstanceTable
import velrato.android.features.achievements.domain.model.achievementinstance.AchievementInstance
import velrato.android.features.achievements.domain.model.achievementinstance.AchievementInstanceMapper
import velrato.android.features.achievements.injection.component.DaggerAchievementsDatabaseOperationComponent

import javax.inject.Inject

class ReplaceAchievementInstance(instances: List<AchievementInstance>) : AsyncDatabaseListTransaction<AchievementInstance>(instances) {

    @Inject lateinit var achievementInstanceMapper: AchievementInstanceMapper

    init {
        // processItem uses the lateinit mapper, so it must be injected here; reading it before
        // injection throws.
        DaggerAchievementsDatabaseOperationComponent.builder().applicationComponent(CommonInjector.applicationComponent).build().inject(this)
    }

    override fun processItem(item: AchievementInstance): Int {
        val achievementId = item.achievementId

        val successful: Long
        val instanceDatabase = database
        val achievementInstanceTableName = AchievementInstanceTable.tableName

        // Update the instance if it already exists
        val rowsAffected = instanceDatabase.update(achievementInstanceTableName, achievementInstanceMapper.toContentValues(item),
                buildIdSelection(AchievementInstanceTable.idColumn, achievementId), idArgs(achievementId))
        // update returns the number of matched rows, so zero means no row with this id exists yet.
        if (rowsAffected > 0) {
            successful = rowsAffected.toLong()
        } else {
            // otherwise insert
            successful = instanceDatabase.insert(achievementInstanceTableName, null, achievementInstanceMapper.toContentValues(item))
        }

        // Gives one per written item: 1 updated row or row id 5 both give 1, while -1 from a
        // failed insert gives 0.
        return if (successful > 0) 1 else 0
    }
}
