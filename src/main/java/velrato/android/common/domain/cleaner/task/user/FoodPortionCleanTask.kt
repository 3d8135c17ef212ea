/*
 * Clean task whose suspend clean step runs one database operation that deletes every stored food
 * portion, with no user or club filter.
 */
package velrato.android.common.domain.cleaner.task.user

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.db.foodportion.operation.DeleteAllFoodPortions
import javax.inject.Inject

/** Removes every stored food portion. */
class FoodPortionCleanTask @Inject constructor() : RepoCleanTask() {

    override suspend fun clean() {
        DeleteAllFoodPortions().execute()
    }
}
