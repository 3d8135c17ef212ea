/*
 * Selects the activities marked deleted that have a remote id, turns each into a server delete
 * followed by a local delete, and runs them all through executeMultipleRequests; the combined
 * result reaches the subscriber through OnSuccessLogTime or OnSyncError.
 */
package velrato.android.activity_core.domain.sync.activity

import velrato.android.activity_core.domain.api.activity.request.ActivityApiRequestDelete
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
 * Sync job that deletes on the server every activity marked deleted here, then removes it
 * locally. Signals onSuccess or onError once for the whole batch.
 */
class SendDeletedActivities @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject
    lateinit var activityRepository: ActivityRepository

    @Inject
    lateinit var activityRequester: ActivityRequester

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    override fun call(singleSubscriber: SingleSubscriber<in Any>) {
        // Activities without a remote id are left out, as there is nothing to delete on the server
        // for them.
        val query = SqlQueryBuilder().run {
            addClause("FROM", ActivityTable.TABLE)
            addCondition("WHERE", ActivityTable.DELETED)
            whereEquals(1)
            addCondition("AND", ActivityTable.REMOTE_ID)
            whereNotNull()
            build()
        }

        activityRepository
            .getActivities(query)
            .flatMap { activities -> activityRequester.executeMultipleRequests(activities.map { delete(it) }) }
            .subscribe(OnSuccessLogTime<Any>(singleSubscriber, "deleted activities synced"), OnSyncError(singleSubscriber))
    }

    /** A server that no longer knows the activity counts as deleted there too. */
    private fun delete(activity: Activity): Single<Int> = activityRequester
        .executeApiRequest(ActivityApiRequestDelete(activity, false))
        .flatMap { activityDataMapper.deleteActivity(activity) }
        .onErrorResumeNext {
            // Covers failures of the request and of the local delete after it. An HttpError with
            // isNotFoundOrTooManyRequests deletes the row here; any other error yields 0, so this
            // activity does not fail the batch and the row, still marked deleted, is picked up by
            // the next run.
            if (it is HttpError && it.isNotFoundOrTooManyRequests) activityDataMapper.deleteActivity(activity) else Single.just(0)
        }
}
