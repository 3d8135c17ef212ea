/*
 * Sends locally created or changed food definitions, then their portions, then their barcodes, as
 * one sync task. Each step is an OnSubscribe run through Single.create and chained with flatMap,
 * so a step starts only after the one before it succeeds. The first error skips the remaining
 * steps and reaches OnSyncError. A successful run is mapped to 0.
 */
package velrato.android.common.domain.sync.task.fooddefinition

import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

class SendFoodDefinitionSyncTask @Inject constructor() : SyncTask() {

    @Inject lateinit var sendUnSyncedFoodDefinitions: SendUnSyncedFoodDefinitions
    @Inject lateinit var sendUnSyncedFoodPortions: SendUnSyncedFoodPortions
    @Inject lateinit var sendUnsyncedFoodBarcodes: SendUnsyncedFoodBarcodes

    override fun sync(): Single<out Number> = Single.create(SendFoodDefinitions()).map { 0 }

    inner class SendFoodDefinitions : Single.OnSubscribe<Any> {
        override fun call(singleSubscriber: SingleSubscriber<in Any>) {
            Logger.d("Run send food definitions sync task")
            val onFinished = OnSuccessLogTime<Any>(singleSubscriber, "send food definitions sync task finished")
            // Definitions first (they give the remote ids), then their portions and barcodes.
            Single.create(sendUnSyncedFoodDefinitions).flatMap { Single.create(sendUnSyncedFoodPortions) }
                .flatMap { Single.create(sendUnsyncedFoodBarcodes) }.subscribe(onFinished, OnSyncError(singleSubscriber))
        }
    }
}
