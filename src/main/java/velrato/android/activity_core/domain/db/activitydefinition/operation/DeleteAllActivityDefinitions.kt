package velrato.android.activity_core.domain.db.activitydefinition.operation

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionTable
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

/**
 * Empties the activity definition table and the instructions that belong to the definitions.
 */
class DeleteAllActivityDefinitions : AsyncDatabaseTransaction() {

    override fun performWork(): Int {
        database.delete(ActivityInstructionTable.tableName, null, null)
        return database.delete(ActivityDefinitionTable.TABLE_NAME, null, null)
    }
}
