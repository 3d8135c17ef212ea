/*
 * Keeps a per-club list of recently opened search results and turns it into rows for the search
 * screen. addOrUpdate is the entry point: it skips pro workouts the user can't open, loads stored
 * entries through getClubRecentItems, then either refreshes a matching entry through moveToTop or
 * inserts a new one through addNewWithinLimit. getClubRecentItems also deletes stored entries
 * whose type the club's features no longer allow, so reading the list can change the database. The
 * methods that switch to the IO dispatcher call the others from inside that context.
 */
package velrato.android.virtuagym.presentation.screen.search.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.domain.db.recentsearch.RecentSearchDataMapper
import velrato.android.virtuagym.domain.db.recentsearch.RecentSearchRepository
import velrato.android.virtuagym.domain.db.recentsearch.operation.DeleteForClubOlderThan
import velrato.android.virtuagym.domain.db.recentsearch.operation.DeleteForClubWithType
import velrato.android.virtuagym.domain.db.recentsearch.operation.InsertRecentSearches
import velrato.android.virtuagym.domain.db.recentsearch.operation.UpdateRecentSearch
import velrato.android.virtuagym.domain.model.recentsearch.RecentSearchItem
import velrato.android.virtuagym.domain.model.recentsearch.RecentSearchMapper
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchListResultItem.ResultType
import velrato.virtuagym.client.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class RecentSearchInteractor @Inject constructor() {
    @Inject
    lateinit var repository: RecentSearchRepository
    @Inject
    lateinit var dataMapper: RecentSearchDataMapper
    @Inject
    lateinit var mapper: RecentSearchMapper
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var clubFeatures: ClubFeatures
    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    /**
     * Add the new item.
     *
     * @return true if item was added, false it it failed.
     */
    suspend fun addNewWithinLimit(recentItems: List<RecentSearchItem>, item: ExploreSearchListResultItem): Boolean {
        // When the list already holds maxItems (10) entries, room is made before inserting by
        // deleting the club's entries older than the timestamp at index size - 2, here index 8;
        // which entries that removes depends on the order the repository returns.
        if (recentItems.size == maxItems) {
            val clubId = userDetails.activeClubId
            val oldestTimestamp = recentItems[recentItems.size - 2].timestamp
            val deleteOperation = DeleteForClubOlderThan(clubId, oldestTimestamp)

            deleteOperation.execute()
        }

        val newRecentSearchItem = mapper.fromSearch(item)
        val insertOperation = InsertRecentSearches(mutableListOf(newRecentSearchItem))

        val insertedRows = insertOperation.execute()

        // Success depends only on the insert's row count; the earlier delete's result isn't
        // checked.
        val success = insertedRows > 0

        return success
    }

    suspend fun getClubRecentItems(): List<RecentSearchItem> {
        // Loads at most maxItems entries before filtering, so the returned list can be shorter
        // than the limit.
        var recentItems = repository.getItems(maxItems)

        // Do a double check that the recent items are allowed based on club subscriptions and login status.
        val itemsToFilter: MutableSet<ResultType> = mutableSetOf()

        if (!clubFeatures.isScheduleEnabled)
            itemsToFilter.add(ResultType.CLASS)

        // VIDEO entries are filtered only for logged-in users; a logged-out user keeps them
        // whatever the on-demand flag says.
        if (userDetails.isLoggedIn) {
            if (!clubFeatures.isFitnessOnDemandEnabled)
                itemsToFilter.add(ResultType.VIDEO)
        }

        if (!clubFeatures.isAnyPlanFeatureEnabled)
            itemsToFilter.add(ResultType.WORKOUT)

        if (!clubFeatures.isActivityCalendarEnabled)
            itemsToFilter.add(ResultType.ACTIVITY)

        if (!clubFeatures.isChallengesEnabled)
            itemsToFilter.add(ResultType.CHALLENGE)

        // A mutable copy is needed for removeAll, which returns true only if at least one loaded
        // entry was dropped; only then is the database purged.
        recentItems = recentItems.toMutableList()
        val itemsWereFiltered = recentItems.removeAll { itemsToFilter.contains(it.type) }
        if (itemsWereFiltered) {
            val clubId = userDetails.activeClubId
            // The delete covers every disallowed type for the active club, including types with no
            // entry among the loaded items.
            DeleteForClubWithType(clubId, itemsToFilter).execute()
        }

        return recentItems
    }

    suspend fun moveToTop(existingItem: RecentSearchItem): Boolean {
        // Set the new item timestamp to be now.
        existingItem.timestamp = Timestamp.FACTORY.now()

        val updateOperation = UpdateRecentSearch(existingItem)
        val changedRows = updateOperation.execute()

        val success = changedRows > 0

        return success
    }

    suspend fun addOrUpdate(item: ExploreSearchListResultItem): Unit = withContext(Dispatchers.IO) {

        val isAccessible = isVisibleInSearch(item)
        if (!isAccessible) return@withContext

        val recentItems = getClubRecentItems()

        val matchingItem = findMatchingItem(recentItems, item)
        if (matchingItem != null) {
            moveToTop(matchingItem)
        } else {
            addNewWithinLimit(recentItems, item)
        }
    }

    suspend fun clearAllRecentSearches(): Boolean = withContext(Dispatchers.IO) {
        val clubId = userDetails.activeClubId
        val now = Timestamp.FACTORY.now()
        // Using the current time as the cutoff removes the active club's entries stamped before
        // this call; the result is false when nothing was deleted.
        val deleteOperation = DeleteForClubOlderThan(clubId, now)

        val deletedRows = deleteOperation.execute()

        val anyRowsDeleted = deletedRows > 0
        anyRowsDeleted
    }

    suspend fun getListItems(): List<ListItem> = withContext(Dispatchers.IO) {
        val listItems = mutableListOf<ListItem>()
        val recentItems = getClubRecentItems()

        // An empty recent list yields no rows at all, not even the header or end marker.
        if (recentItems.isNotEmpty()) {
            // Add the header first
            val headerItem = ExploreSearchListHeaderItem(resourceRetriever.getString(R.string.recent),
                    null, false, ExploreSearchListHeaderItem.HeaderType.RECENT)

            listItems.add(headerItem)

            // Add all the items in the list
            recentItems.forEach {
                // Each stored entry becomes a result row under the RECENT header, with an empty
                // string after the title and the type's localized name after that.
                val recentItem = ExploreSearchListResultItem(ExploreSearchListHeaderItem.HeaderType.RECENT, it.type,
                        it.rowId, it.localId, it.remoteId, it.imageId, it.title, "",
                        resourceRetriever.getString(it.type.nameResId), it.isPro)
                listItems.add(recentItem)
            }

            // Add the end of recents item
            val endOfRecentItem = object : ListItem {
                val type = 2

                override val viewType: Int get() {
                    return type
                }

                override val stableId: Long get() {
                    return 0L
                }
            }
            listItems.add(endOfRecentItem)
        }

        listItems
    }

    /**
     * Determine if the (search result) item can be shown in a
     * search result list.
     *
     * @param item
     * @return true if the item can be shown, else false.
     */
    private fun isVisibleInSearch(item: ExploreSearchListResultItem): Boolean {
        // Only pro workouts are gated: a pro workout for a non-pro user returns false and
        // addOrUpdate stores nothing, while every other item is visible.
        return if (item.itemType == ExploreSearchListResultItem.ResultType.WORKOUT && item.isPro) {
            userDetails.isProUser
        } else {
            true
        }
    }

    /**
     * Find a matching item in a list of club recent items.
     *
     * @param recentItems List of recent items to search through.
     * @param item The item we will try and find in the list.
     * @return The matching recent item or null if none was found.
     */
    private fun findMatchingItem(recentItems: List<RecentSearchItem>, item: ExploreSearchListResultItem): RecentSearchItem? {
        // An entry matches when its type equals the item's type and the item's localId or remoteId
        // is non-null and equal to the entry's; two WORKOUT items with remoteId 5 match even with
        // different localIds, but null ids never match.
        val matchingItem = recentItems.find {
            val sameType = it.type == item.itemType
            val matchingLocalId = sameType && (item.localId != null && item.localId == it.localId)
            val matchingRemoteId = sameType && (item.remoteId != null && item.remoteId == it.remoteId)

            matchingLocalId || matchingRemoteId
        }

        return matchingItem
    }

    companion object {
        /**
         * Caps both how many entries are loaded and the size at which addNewWithinLimit starts
         * deleting.
         */
        private const val maxItems = 10
    }
}
