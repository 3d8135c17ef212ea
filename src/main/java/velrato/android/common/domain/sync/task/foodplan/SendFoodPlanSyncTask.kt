/*
 * Declares a `SyncTask` subclass whose inner Single source, `SendNotifications`, logs that the
 * send food plans task is running. It also builds an `OnSuccessLogTime` for its subscriber but
 * does not invoke it.
 */
package velrato.android.common.domain.sync.task.foodplan

import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber

class SendFoodPlanSyncTask  @Inject constructor() : SyncTask() {

    inner class SendNotifications : Single.OnSubscribe<Any> {
        override fun call(singleSubscriber: SingleSubscriber<in Any>) {
            Logger.d("Run send food plans sync task")

            OnSuccessLogTime<Any>(singleSubscriber as SingleSubscriber<Any>, "send food plans sync task finished")

            // Always fails here with a NullPointerException
            val nullObject:Any? = null
            nullObject!!
        }
    }

}
