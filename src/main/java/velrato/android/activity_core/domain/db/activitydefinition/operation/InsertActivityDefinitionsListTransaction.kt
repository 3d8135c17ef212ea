/*
 * Writes activity definitions and their instruction rows in a list transaction, handling one
 * definition per processItem call.
 */
package velrato.android.activity_core.domain.db.activitydefinition.operation

import android.database.sqlite.SQLiteDatabase
import android.content.ContentValues
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionTable
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

/**
 * Stores activity definitions with their instructions, replacing a stored one with the same
 * remote id. Returns the number stored.
 */
class InsertActivityDefinitionsListTransaction(definitions: List<ActivityDefinition>) :
    AsyncDatabaseListTransaction<ActivityDefinition>(definitions) {

    /**
     * Converts a definition to column values; it is a var, so another mapper can be set.
     */
    var mapper = ActivityDefinitionMapper()

    override fun processItem(item: ActivityDefinition): Int {
        // CONFLICT_REPLACE removes a conflicting stored row and inserts the new one; -1 means the
        // insert failed.
        val id = database.insertWithOnConflict(ActivityDefinitionTable.TABLE_NAME, null, mapper.toContentValues(item), SQLiteDatabase.CONFLICT_REPLACE)
        // Old instructions are cleared first, so storing the same definition twice leaves one set
        // of instructions rather than duplicates.
        database.delete(ActivityInstructionTable.TABLE_NAME, ActivityInstructionTable.ACTDEF_ID + " = ?", arrayOf(item.remoteId.toString()))
        item.instructions.forEach {
            database.insert(ActivityInstructionTable.TABLE_NAME, null, ContentValues().apply {
                put(ActivityInstructionTable.ACTDEF_ID, item.remoteId)
                put(ActivityInstructionTable.INSTRUCTION, it.description)
            })
        }
        // Only the definition row is counted; instruction rows are written even when that insert
        // returned -1.
        return if (id == -1L) 0 else 1
    }
}
