/*
 * Deletes all stored custom home-screen settings and clears the CLUB_APP_SETTINGS sync timestamp.
 */
package velrato.android.virtuagym.domain.cleaner.task.club

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsDataMapper
import velrato.android.common.domain.db.customhomescreensettings.operation.DeleteAllCustomHomeScreenSettings
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

import javax.inject.Inject

class ClubCustomHomeScreenSettingsCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject lateinit var dataMapper: CustomHomeScreenSettingsDataMapper

    override suspend fun clean() {
        with(dataMapper) { DeleteAllCustomHomeScreenSettings().execute() }
        // ClubNavigationItemsCleanTask clears this same timestamp, so running either task resets
        // it for both kinds of data.
        clearLastSyncTimestamp(CommonSyncTimestampTracker.Options.CLUB_APP_SETTINGS)
    }
}
