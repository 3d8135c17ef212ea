/*
 * Deletes the locally stored groups and clears the groups sync timestamp, as one step of
 * repository cleaning.
 */
package velrato.android.virtuagym.domain.cleaner.task

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.virtuagym.domain.db.group.GroupDataMapper
import velrato.android.virtuagym.domain.db.group.operation.DeleteAllGroups

import javax.inject.Inject

class GroupsCleanTask @Inject constructor() : RepoCleanTask() {

    /**
     * Set by injection after construction; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var groupDataMapper: GroupDataMapper

    override suspend fun clean() {
        with(groupDataMapper) { DeleteAllGroups().execute() }
        clearLastSyncTimestamp(CommonSyncTimestampTracker.Options.GROUPS)
    }
}
