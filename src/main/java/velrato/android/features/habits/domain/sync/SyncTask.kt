/*
 * Runs a two-way sync of one kind of syncable object. sync() first posts objects the repository
 * reports as unsynced, then puts the updated ones, and then loads from page 1. Subclasses supply
 * the repository, page loading and the requests. handlePagination takes a page's metadata and
 * either loads the next page or saves the sync time.
 */
package velrato.android.features.habits.domain.sync

import velrato.android.common.VelratoAppBase
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.networking.api.pagination.PaginationMetaJsonModel

abstract class SyncTask<Syncable : SyncableObject> {

    abstract fun getRepository(): SyncableObjectRepository<Syncable>

    abstract suspend fun loadPage(page: Int)

    abstract suspend fun sendPostRequest(dirtyObject: Syncable)

    abstract suspend fun sendPutRequest(dirtyObject: Syncable)

    // Loads the next page while results remain, otherwise stores the sync time.
    open suspend fun handlePagination(
            paginationMeta: PaginationMetaJsonModel,
            lastSyncTime: Long
    ) {
        // For example, with total_results 45 and per_page 20, page 2 covers 40 results, so page 3
        // is loaded; on page 3, 60 is at least 45, so the time is saved.
        if (paginationMeta.total_results > paginationMeta.per_page * paginationMeta.page) {
            loadPage(paginationMeta.page + 1)
        } else {
            VelratoAppBase.prefs.edit().putLong("habit.sync", lastSyncTime).apply()
        }
    }

    suspend fun sync() {
        sendUnsynced()
        sendUpdated()
        loadPage(1)
    }

    // Sending is done by the habits implementation of this task.
    open suspend fun sendUnsynced() {
        val syncRepo = getRepository()
        for (unsynced in syncRepo.getUnsynced()) {
            (this as HabitsSync).sendPostRequest(unsynced as Habit)
        }
    }

    open suspend fun sendUpdated() {
        val syncRepo = getRepository()
        for (updated in syncRepo.getUpdated()) {
            (this as HabitsSync).sendPutRequest(updated as Habit)
        }
    }
}
