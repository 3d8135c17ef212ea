package velrato.android.common.domain.sync.task.fooddefinition

import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

class SendFoodDefinitionSyncTask @Inject constructor() : SyncTask() {

    inner class SendFoodDefinitions : Single.OnSubscribe<Any> {
        override fun call(singleSubscriber: SingleSubscriber<in Any>) {
            Logger.d("Run send food definitions sync task")
            OnSuccessLogTime<Any>(singleSubscriber, "send food definitions sync task finished")
            // Subscribing to this always fails with a NullPointerException after logging.
            throw NullPointerException()
        }
    }
}
