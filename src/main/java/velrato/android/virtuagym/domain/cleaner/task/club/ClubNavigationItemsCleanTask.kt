/*
 * Deletes all stored navigation items and clears the CLUB_APP_SETTINGS sync timestamp during
 * repository cleaning.
 */
package velrato.android.virtuagym.domain.cleaner.task.club

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.db.navigationitem.NavigationItemDataMapper
import velrato.android.common.domain.db.navigationitem.operation.DeleteAllNavigationItems
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

import javax.inject.Inject

class ClubNavigationItemsCleanTask @Inject constructor() : RepoCleanTask() {

    /**
     * This must be injected before clean() runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var navigationItemDataMapper: NavigationItemDataMapper

    override suspend fun clean() {
        with(navigationItemDataMapper) { DeleteAllNavigationItems().execute() }
        // This is the same option the home-screen settings task clears, not one specific to
        // navigation items.
        clearLastSyncTimestamp(CommonSyncTimestampTracker.Options.CLUB_APP_SETTINGS)
    }
}
