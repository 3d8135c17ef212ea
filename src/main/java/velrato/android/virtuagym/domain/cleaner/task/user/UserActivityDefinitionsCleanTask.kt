package velrato.android.virtuagym.domain.cleaner.task.user

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import javax.inject.Inject

/**
 * The user's own activity definitions are only re-fetched: their sync timestamp is cleared.
 */
class UserActivityDefinitionsCleanTask @Inject constructor() : RepoCleanTask() {

    override suspend fun clean() {
        clearLastSyncTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_MINE)
    }
}
