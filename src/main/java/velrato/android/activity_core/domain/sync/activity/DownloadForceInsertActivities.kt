/*
 * Downloads all activities, drops those flagged deleted and inserts the rest without comparing
 * them to local rows, then records the sync timestamp under the same ACTIVITY option that
 * DownloadActivities uses. The work runs blocking inside call, and any throwable goes to
 * OnSyncError instead of the timestamp action.
 */
package velrato.android.activity_core.domain.sync.activity

import velrato.android.activity_core.domain.api.activity.requester.ActivityRequester
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.operation.InsertActivities
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

import rx.Single
import rx.SingleSubscriber
import rx.functions.Action1

open class DownloadForceInsertActivities @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject
    lateinit var activityRequester: ActivityRequester
    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    /**
     * The return type is non-null, so there is no null-download check here.
     */
    open suspend fun requestActivities(): List<Activity> {
        return activityRequester.getAllByPagination()
    }

    open fun createSyncTimestampAction(singleSubscriber: SingleSubscriber<in Long>): Action1<Int> {
        // The Java action is raw-typed; it accepts any result.
        @Suppress("UNCHECKED_CAST")
        return CommonOnSuccessUpdateSyncTimestamp(singleSubscriber, "activities force inserted", CommonSyncTimestampTracker.Options.ACTIVITY) as Action1<Int>
    }

    override fun call(singleSubscriber: SingleSubscriber<in Any>) {
        runBlocking {
            try {
                var remoteActivities = requestActivities();
                // Deleted remote entries are only skipped here; no local rows are removed for
                // them.
                remoteActivities = remoteActivities.filterNot { it.deleted }
                // execute runs synchronously inside runBlocking, so a failed insert throws before
                // the timestamp step.
                InsertActivities(remoteActivities).execute()

                // Reached only after the insert returns without throwing.
                createSyncTimestampAction(singleSubscriber).call(0)

            } catch (t: Throwable) {
                OnSyncError(singleSubscriber).call(t)
            }
        }
    }
}
