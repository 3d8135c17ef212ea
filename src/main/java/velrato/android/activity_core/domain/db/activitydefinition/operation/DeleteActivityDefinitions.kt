/*
 * Deletes activity definitions one at a time inside a list transaction, each together with its
 * instruction rows.
 */
package velrato.android.activity_core.domain.db.activitydefinition.operation

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionTable
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

/**
 * Deletes the given activity definitions (by remote id) with their instructions.
 */
class DeleteActivityDefinitions(definitions: List<ActivityDefinition>) :
    AsyncDatabaseListTransaction<ActivityDefinition>(definitions) {

    /**
     * Instructions go first, matched by the definition's remote id. Only deleted definition rows
     * count toward the result, so a definition without a stored row returns 0 even when
     * instructions were removed.
     */
    override fun processItem(item: ActivityDefinition): Int {
        val args = arrayOf(item.remoteId.toString())
        database.delete(ActivityInstructionTable.tableName, "${ActivityInstructionTable.activityIdColumn} = ?", args)
        return database.delete(ActivityDefinitionTable.TABLE_NAME, "${ActivityDefinitionTable.ACTDEF_ID} = ?", args)
    }
}
