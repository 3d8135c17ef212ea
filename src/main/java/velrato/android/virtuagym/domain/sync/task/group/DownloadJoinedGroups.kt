package velrato.android.virtuagym.domain.sync.task.group

import kotlinx.coroutines.runBlocking
import velrato.android.common.domain.api.group.requester.GroupRequester
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.virtuagym.domain.db.group.operation.DeleteAllGroups
import velrato.android.virtuagym.domain.db.group.operation.ReplaceGroups
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

/**
 * Stores the joined groups the API sends (those changed since the last group sync) over the stored
 * ones; emits how many were stored.
 */
class DownloadJoinedGroups @Inject constructor() : Single.OnSubscribe<Number> {

    @Inject lateinit var groupRequester: GroupRequester

    override fun call(singleSubscriber: SingleSubscriber<in Number>) {
        runBlocking {
            try {
                val groups = groupRequester.getJoinedGroups().toBlocking().value()
                singleSubscriber.onSuccess(ReplaceGroups(groups).execute())
            } catch (e: Throwable) {
                OnSyncError(singleSubscriber).call(e)
            }
        }
    }
}
