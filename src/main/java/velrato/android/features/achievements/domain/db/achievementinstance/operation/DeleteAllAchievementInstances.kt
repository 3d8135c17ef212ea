/*
 * Empties the achievement instance table through the shared asynchronous operation base and
 * returns the delete call's result.
 */
package velrato.android.features.achievements.domain.db.achievementinstance.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.features.achievements.domain.db.achievementinstance.AchievementInstanceTable

/**
 * Deletes every stored achievement instance.
 */
class DeleteAllAchievementInstances : AsyncDatabaseTransaction() {
    /**
     * There is no where clause and there are no args, so no row is spared.
     */
    override fun performWork() = database.delete(AchievementInstanceTable.tableName, null, null)
}
