/*
 * Runs the whole food plan sync by uploading unsynced local plans and, if permission allows,
 * downloading server plans. Both run as Singles merged into one stream on the io scheduler. The
 * outer subscriber hears only completion or the first error.
 */
package velrato.android.common.domain.sync.task.foodplan

import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.permissions.SyncPermissionInteractor
import velrato.android.common.domain.sync.task.SyncTask
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import rx.functions.Actions
import rx.schedulers.Schedulers

class FoodPlanSyncTask @Inject constructor() : SyncTask() {


    @Inject lateinit var downloadFoodPlans: DownloadFoodPlans
    @Inject lateinit var sendUnSyncedFoodPlans: SendUnSyncedFoodPlans
    @Inject lateinit var syncPermissionInteractor: SyncPermissionInteractor

    public override fun sync(): Single<Number> {
        return Single.create(SyncFoodPlans())
    }

    inner class SyncFoodPlans : Single.OnSubscribe<Number> {
        override fun call(subscriber: SingleSubscriber<in Number>) {
            // When the permission check says no, this Single emits 0L at once, so the merge still
            // has two sources and completes without a download.
            var downloadFoodPlan: Single<*> = Single.just<Any>(0L)

            if (syncPermissionInteractor.shouldSyncFoodPlans()) {
                downloadFoodPlan = Single.create(downloadFoodPlans)
            }

            // Emitted values are ignored by the empty `Action1`; `OnSuccessLogTime` fires only
            // after both sources finish, and an error from either one goes to `OnSyncError`.
            Single.merge<Any?>(Single.create(sendUnSyncedFoodPlans), downloadFoodPlan)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(rx.functions.Action1<Any?> { },
                    OnSyncError(subscriber),
                    OnSuccessLogTime<Any>(subscriber, "food plan sync task finished")
                )
        }
    }
}
