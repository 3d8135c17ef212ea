/*
 * Runs one update on food_instance with the caller's values, where clause and arguments, yielding
 * the number of rows changed; each ? in the clause takes the matching argument.
 */
package velrato.android.common.domain.db.foodinstance.operation

import android.content.ContentValues
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class UpdateFoodInstance(val contentValues: ContentValues, val whereClauseById: String, val whereArgsById: Array<String>) : AsyncDatabaseTransaction() {

    override fun performWork(): Int {
        return database.update("food_instance", contentValues, whereClauseById, whereArgsById)
    }
}
