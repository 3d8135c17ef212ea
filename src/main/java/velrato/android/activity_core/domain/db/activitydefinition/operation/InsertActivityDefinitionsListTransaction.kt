package velrato.android.activity_core.domain.db.activitydefinition.operation

import android.database.sqlite.SQLiteDatabase
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

/**
 * Stores activity definitions, replacing a stored one with the same remote id. Returns the
 * number stored.
 */
class InsertActivityDefinitionsListTransaction(definitions: List<ActivityDefinition>) :
    AsyncDatabaseListTransaction<ActivityDefinition>(definitions) {

    var mapper = ActivityDefinitionMapper()

    override fun processItem(item: ActivityDefinition): Int {
        val id = database.insertWithOnConflict(ActivityDefinitionTable.TABLE_NAME, null, mapper.toContentValues(item), SQLiteDatabase.CONFLICT_REPLACE)
        return if (id == -1L) 0 else 1
    }
}
