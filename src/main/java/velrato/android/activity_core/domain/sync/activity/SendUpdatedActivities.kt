/*
 * Selects the dirty activities that are not marked deleted and have a remote id, sends each as a
 * PUT with the body built by the requester, then marks it clean locally; all requests run through
 * executeMultipleRequests and the outcome reaches the subscriber through OnSuccessLogTime or
 * OnSyncError.
 */
package velrato.android.activity_core.domain.sync.activity

import velrato.android.activity_core.domain.api.activity.request.ActivityApiRequestPut
import velrato.android.activity_core.domain.api.activity.requester.ActivityRequester
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

/**
 * Sync job that sends every changed (dirty) activity that the server already knows, then marks it
 * clean. Signals onSuccess or onError once for the whole batch.
 */
class SendUpdatedActivities @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject
    lateinit var activityRepository: ActivityRepository

    @Inject
    lateinit var activityRequester: ActivityRequester

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    override fun call(singleSubscriber: SingleSubscriber<in Any>) {
        // Deleted rows are left out since SendDeletedActivities selects those, and rows without a
        // remote id have no server record to update; the REMOTE_ID filter is also what keeps
        // remoteId!! in update from throwing.
        val query = SqlQueryBuilder().run {
            addClause("FROM", ActivityTable.TABLE)
            addCondition("WHERE", ActivityTable.DIRTY)
            whereEquals(1)
            addCondition("AND", ActivityTable.DELETED)
            whereEquals(0)
            addCondition("AND", ActivityTable.REMOTE_ID)
            whereNotNull()
            build()
        }

        activityRepository
            .getActivities(query)
            .flatMap { activities -> activityRequester.executeMultipleRequests(activities.map { update(it) }) }
            .subscribe(OnSuccessLogTime<Any>(singleSubscriber, "updated activities synced"), OnSyncError(singleSubscriber))
    }

    /** An activity the server no longer knows is removed here. */
    private fun update(activity: Activity): Single<Int> = activityRequester
        .executeApiRequest(ActivityApiRequestPut(activityRequester.getRequestBody(activity), activity.remoteId!!))
        .flatMap { activityDataMapper.markActivityClean(activity) }
        .onErrorResumeNext {
            // Also reached when marking clean fails. An HttpError with isNotFoundOrTooManyRequests
            // deletes the local row; any other error yields 0, leaving the row dirty so the next
            // run sends it again without failing this activity's Single.
            if (it is HttpError && it.isNotFoundOrTooManyRequests) activityDataMapper.deleteActivity(activity) else Single.just(0)
        }
}
