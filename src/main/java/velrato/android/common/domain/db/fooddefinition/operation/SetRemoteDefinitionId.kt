/*
 * Records a remote id and url id on one local food definition row and clears its dirty flag.
 */
package velrato.android.common.domain.db.fooddefinition.operation

import android.content.ContentValues

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.model.fooddefinition.FoodDefinition

class SetRemoteDefinitionId(
    private val foodDefinition: FoodDefinition,
    private val remoteId: String,
    private val urlId: String
) : AsyncDatabaseTransaction() {

    override fun performWork(): Int {
        // An empty remote id leaves the row untouched and reports 0 updated rows.
        if (remoteId.isEmpty()) {
            return 0
        }

        val values = ContentValues()
        values.put("id", remoteId)
        values.put("url_id", urlId)
        values.put("dirty", 0)
        val id = foodDefinition.localId
        // The row is matched on its local _id, and the result is the number of rows updated.
        return database.update("food_definition", values, buildIdSelection("_id", id), idArgs(id))
    }
}
