/*
 * Clears the recent search history by building and executing a DeleteAllRecentSearches operation
 * each time clean is called.
 */
package velrato.android.virtuagym.domain.cleaner.task.user

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.virtuagym.domain.db.recentsearch.RecentSearchDataMapper
import velrato.android.virtuagym.domain.db.recentsearch.operation.DeleteAllRecentSearches
import javax.inject.Inject

/**
 * Removes the user's recent searches.
 */
class UserRecentSearchCleanTask @Inject constructor() : RepoCleanTask() {

    /**
     * Filled by field injection after construction.
     */
    @Inject lateinit var recentSearchDataMapper: RecentSearchDataMapper

    override suspend fun clean() {
        DeleteAllRecentSearches().execute()
    }
}
