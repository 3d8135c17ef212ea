/*
 * Base type for jobs that wipe one locally stored data set, with a shared helper to reset that
 * set's sync timestamp.
 */
package velrato.android.common.domain.cleaner.task

import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.logging.Logger

abstract class RepoCleanTask {

    /** Removes this task's data from the local database. */
    abstract suspend fun clean()

    /**
     * Resets the stored timestamp for the option and logs its key.
     */
    fun clearLastSyncTimestamp(syncOption: CommonSyncTimestampTracker.Options) {
        CommonSyncTimestampTracker.reset(syncOption)
        Logger.d("last sync timestamp cleared for: " + syncOption.key)
    }
}
