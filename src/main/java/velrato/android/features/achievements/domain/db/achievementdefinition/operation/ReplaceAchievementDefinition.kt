/*
 * Writes each definition with its own replace call, turns it into column values with the injected
 * mapper and scores every row the database accepts.
 */
package velrato.android.features.achievements.domain.db.achievementdefinition.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.injection.CommonInjector
import velrato.android.features.achievements.domain.db.achievementdefinition.AchievementDefinitionTable
import velrato.android.features.achievements.domain.model.achievementdefinition.AchievementDefinition
import velrato.android.features.achievements.domain.model.achievementdefinition.AchievementDefinitionMapper
import velrato.android.features.achievements.injection.component.DaggerAchievementsDatabaseOperationComponent

import javax.inject.Inject

/**
 * Stores definitions, replacing a stored definition with the same id; counts the rows written.
 */
class ReplaceAchievementDefinition(definitions: List<AchievementDefinition>) : AsyncDatabaseListTransaction<AchievementDefinition>(definitions) {

    @Inject lateinit var achievementDefinitionMapper: AchievementDefinitionMapper

    /**
     * Fields are injected as soon as the object is built, because processItem reads the lateinit
     * mapper and would throw if it were unset.
     */
    init {
        DaggerAchievementsDatabaseOperationComponent.builder().applicationComponent(CommonInjector.applicationComponent).build().inject(this)
    }

    override fun processItem(item: AchievementDefinition): Int {
        val rowId = database.replace(AchievementDefinitionTable.tableName, null, achievementDefinitionMapper.toContentValues(item))
        // A row id above zero scores one; zero or a negative id scores none.
        return if (rowId > 0) 1 else 0
    }
}
