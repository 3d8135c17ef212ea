package velrato.android.common.domain.cleaner.task.user

import android.content.Context
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.db.user.operation.DeleteUser
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import javax.inject.Inject

/**
 * Removes the stored user and resets the user sync timestamp, so the next login loads the user
 * again.
 */
class UserCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var context: Context

    override suspend fun clean() {
        DeleteUser().execute()
        clearLastSyncTimestamp(CommonSyncTimestampTracker.Options.USER)
    }
}
