/*
 * Turns each definition into ContentValues with FoodDefinitionMapper, then either updates the row
 * with that _id or inserts a new row; each item returns how many rows it changed.
 */
package velrato.android.common.domain.db.fooddefinition.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.db.fooddefinition.FoodDefinitionTable
import velrato.android.common.domain.model.fooddefinition.FoodDefinition
import velrato.android.common.domain.model.fooddefinition.FoodDefinitionMapper

/**
 * Stores food definitions: a definition with a local row id (the given one, or its own) updates
 * that row, any other is inserted.
 */
class InsertOrUpdateFoodDefinitions(definitions: List<FoodDefinition>, private val localId: Long? = null) :
    AsyncDatabaseListTransaction<FoodDefinition>(definitions) {

    constructor(definition: FoodDefinition, localId: Long?) : this(listOf(definition), localId)

    private val mapper = FoodDefinitionMapper()

    override fun processItem(item: FoodDefinition): Int {
        // A constructor localId overrides each item's own, so with several definitions every one
        // targets the same row.
        val id = localId ?: item.localId
        val values = mapper.toContentValues(item)
        // localId 0L is not null, so it hides item.localId and the definition is inserted.
        if (id != null && id != 0L) {
            // _id is removed so the update never rewrites the row's key.
            values.remove("_id")
            return database.update(FoodDefinitionTable.TABLE_NAME, values, buildIdSelection("_id", id), idArgs(id))
        }
        return if (database.insert(FoodDefinitionTable.TABLE_NAME, null, values) > 0) 1 else 0
    }
}
