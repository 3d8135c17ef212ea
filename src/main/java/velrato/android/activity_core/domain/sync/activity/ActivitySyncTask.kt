/*
 * Runs the activity sync as one RxJava chain that sends deleted activities, sends unsynced ones,
 * downloads, then sends updated ones, in that order. Before subscribing, it picks the download
 * step from user state. On a first sync it wipes planned activities and force-inserts the
 * download. When fitness club sync is allowed it runs a regular download. Otherwise the step does
 * nothing. When the chain succeeds, the sync bus is told that activity sync finished.
 */
package velrato.android.activity_core.domain.sync.activity

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.operation.DeleteAllPlannedActivities
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.permissions.SyncPermissionInteractor
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

import rx.Single
import rx.SingleSubscriber
import rx.functions.Actions
import rx.internal.util.ScalarSynchronousSingle
import rx.schedulers.Schedulers

class ActivitySyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var sendDeletedActivities: SendDeletedActivities

    @Inject
    lateinit var sendUnSyncedActivities: SendUnSyncedActivities

    @Inject
    lateinit var downloadActivities: DownloadActivities

    @Inject
    lateinit var sendUpdatedActivities: SendUpdatedActivities

    @Inject
    lateinit var syncBus: SyncBus

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    @Inject
    lateinit var downloadForceInsertActivities: DownloadForceInsertActivities

    @Inject
    lateinit var syncPermissionInteractor: SyncPermissionInteractor

    /**
     * The notification runs only on success, and the emitted value passes through unchanged.
     */
    fun startSync(): Single<Number> {
        return Single.create(SyncActivities())
             .map { number ->
                 syncBus.notifySyncFinished(CommonSyncTimestampTracker.Options.ACTIVITY)
                 number
             }
    }

    inner class SyncActivities : Single.OnSubscribe<Long> {

        override fun call(singleSubscriber: SingleSubscriber<in Long>) {
            Logger.d("Run activity sync task")

            // Default step that just emits 0L; it stays in place for coaching-feature users and
            // when fitness club sync is not allowed.
            var downloadActivitiesObservable: Single<out Any> = ScalarSynchronousSingle.create(0L)
            if (!userDetails.hasCoachingFeatures()) {
                val syncFrom = CommonSyncTimestampTracker.getLastSyncTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY)
                if (syncFrom.toMillis() == 0L) {
                    // no activity sync yet: clear the planned activities and force-insert the downloaded ones
                    runBlocking {
                        // runBlocking holds the subscribing thread until the delete finishes, so
                        // the wipe completes before any step of the chain starts.
                        DeleteAllPlannedActivities().execute()
                    }
                    downloadActivitiesObservable = Single.create(downloadForceInsertActivities)
                } else {
                    if (syncPermissionInteractor.canSyncFitnessClubs()) {
                        downloadActivitiesObservable = Single.create(downloadActivities)
                    }
                }
            }

            val deleteActivitiesObservable = Single.create(sendDeletedActivities)
            val sendNewActivitiesObservable = Single.create(sendUnSyncedActivities)
            val sendUpdatedActivitiesObservable = Single.create(sendUpdatedActivities)

            // concat subscribes each step only after the previous one succeeds, so an error skips
            // the remaining steps and goes to OnSyncError. Items emitted by the steps are ignored,
            // and OnSuccessLogTime runs on completion. Work runs on the IO scheduler, so call
            // returns before the steps execute.
            Single.concat<Any>(
                deleteActivitiesObservable,
                sendNewActivitiesObservable,
                downloadActivitiesObservable,
                sendUpdatedActivitiesObservable
            )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({ },
                    OnSyncError(singleSubscriber),
                    OnSuccessLogTime<Any>(
                        singleSubscriber,
                        "activity sync task finished"
                    )
                )
        }
    }
}
