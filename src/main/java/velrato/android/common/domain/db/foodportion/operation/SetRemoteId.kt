package velrato.android.common.domain.db.foodportion.operation

import android.content.ContentValues

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.foodportion.FoodPortion

/**
 * Sets a remote id on the FoodPortion and updates its edit timestamp.
 * Remote ids that are not positive are ignored.
 */
class SetRemoteId(private val foodPortion: FoodPortion, private val remotePortionId: Long) :
    AsyncDatabaseTransaction() {

    override fun performWork(): Int {
        // Non-positive ids are skipped and 0 rows are reported, the same result as a match on no
        // rows.
        if (remotePortionId <= 0) {
            return 0
        }

        val contentValues = ContentValues().apply {
            put("portion_id", remotePortionId)
            // The edit timestamp is stored in seconds, not milliseconds.
            put("timestamp_edit", Timestamp.now().toSeconds())
        }

        return database.update(
            "food_portion",
            contentValues,
            buildIdSelection("_id", foodPortion.localId),
            idArgs(foodPortion.localId)
        )
    }
}
