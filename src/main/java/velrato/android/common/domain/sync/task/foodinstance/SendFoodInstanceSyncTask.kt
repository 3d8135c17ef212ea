/*
 * A SyncTask that uploads local food instance changes. It runs SendDeletedFoodInstances and then
 * SendUnsyncedFoodInstances, and it logs the finish time through OnSuccessLogTime.
 */
package velrato.android.common.domain.sync.task.foodinstance

import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber

class SendFoodInstanceSyncTask @Inject constructor() : SyncTask() {

    @Inject lateinit var sendDeletedFoodInstances: SendDeletedFoodInstances
    @Inject lateinit var sendUnsyncedFoodInstances: SendUnsyncedFoodInstances

    /**
     * Any successful run is reported as 0, whatever the inner steps emitted.
     */
    override fun sync(): Single<out Number> = Single.create(SendFoodInstances()).map { 0 }

    inner class SendFoodInstances : Single.OnSubscribe<Any> {

        override fun call(singleSubscriber: SingleSubscriber<in Any>) {
            Logger.d("Run send food instance sync task")
            // The unsynced step starts only after the deletion step succeeds; an error in either
            // step goes to OnSyncError, and the later step is then skipped.
            val log = OnSuccessLogTime<Any>(singleSubscriber, "send food instance sync task finished")
            // Deletions first, then new and edited instances.
            Single.create(sendDeletedFoodInstances).flatMap { Single.create(sendUnsyncedFoodInstances) }
                .subscribe(log, velrato.android.common.domain.sync.OnSyncError(singleSubscriber))
        }
    }
}
