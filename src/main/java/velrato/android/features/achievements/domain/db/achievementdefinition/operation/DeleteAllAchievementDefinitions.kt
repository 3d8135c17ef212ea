/*
 * Empties the achievement definition table through the shared asynchronous operation base and
 * returns what the delete call returns.
 */
package velrato.android.features.achievements.domain.db.achievementdefinition.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.features.achievements.domain.db.achievementdefinition.AchievementDefinitionTable

/**
 * Deletes every stored achievement definition.
 */
class DeleteAllAchievementDefinitions : AsyncDatabaseTransaction() {
    /**
     * With a null where clause and null args, the delete is not limited to any rows.
     */
    override fun performWork() = database.delete(AchievementDefinitionTable.tableName, null, null)
}
