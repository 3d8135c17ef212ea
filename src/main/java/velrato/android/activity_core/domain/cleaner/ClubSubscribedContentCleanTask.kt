/*
 * A RepoCleanTask whose suspending clean() runs the DeleteAllSubscribedContent operation and then
 * clears the last sync timestamp kept under PLAN_DEFINITION_SUBSCRIBED_CLUB. The two steps run in
 * sequence in one coroutine, so the timestamp is cleared only if the delete returns without
 * throwing.
 */
package velrato.android.activity_core.domain.cleaner

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentDataMapper
import velrato.android.common.domain.db.clubsubscribedcontent.operation.DeleteAllSubscribedContent
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import javax.inject.Inject

class ClubSubscribedContentCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var clubSubscribedContentDataMapper: ClubSubscribedContentDataMapper

    override suspend fun clean() {
        DeleteAllSubscribedContent().execute()

        clearLastSyncTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_SUBSCRIBED_CLUB)
    }
}
