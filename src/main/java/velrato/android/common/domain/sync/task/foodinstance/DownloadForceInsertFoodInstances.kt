/*
 * Downloads all food instances through the paginated requester and inserts every one not flagged
 * as deleted, with no comparison against local rows. The whole downloaded list goes through
 * ForceInsertFoodInstances in a single flatMap, and the insert count ends in
 * CommonOnSuccessUpdateSyncTimestamp, or in OnSyncError on failure.
 */
package velrato.android.common.domain.sync.task.foodinstance

import velrato.android.common.domain.api.foodinstance.requester.FoodInstanceRequester
import velrato.android.common.domain.db.foodinstance.FoodInstanceDataMapper
import velrato.android.common.domain.db.foodinstance.operation.InsertFoodInstances
import velrato.android.common.domain.model.foodinstance.FoodInstance
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import rx.functions.Func1

class DownloadForceInsertFoodInstances @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject lateinit var requester: FoodInstanceRequester
    @Inject lateinit var dataMapper: FoodInstanceDataMapper

    override fun call(subscriber: SingleSubscriber<in Any>) {

        val timestamp = CommonOnSuccessUpdateSyncTimestamp(
                subscriber, "food instances force inserted : sync task finished", CommonSyncTimestampTracker.Options.FOOD_INSTANCE)
        val onError = OnSyncError(subscriber)

        Single.create<MutableList<FoodInstance>>(requester.GetAllFoodInstancesByPagination())
                .flatMap(ForceInsertFoodInstances())
                .subscribe(timestamp, onError)
    }

    /**
     * Inserts the downloaded food instances that are not marked as deleted
     */
    private inner class ForceInsertFoodInstances : Func1<MutableList<FoodInstance>, Single<Int>> {

        override fun call(downloadedInstances: MutableList<FoodInstance>?): Single<Int> {

            val uncheckedInstances: MutableList<FoodInstance> = mutableListOf()
            // Only the isDeleted flag decides inclusion. For example, five downloaded instances
            // with two flagged as deleted leave three to insert.
            downloadedInstances!!.forEach { iterateInstance ->
                val instance: FoodInstance? = iterateInstance
                val isDeleted: Boolean = instance?.isDeleted!!
                when (isDeleted) {

                    // Deleted food instances are skipped
                    true -> { }

                    // Insert food instances that are not deleted
                    false -> uncheckedInstances.add(instance)
                }
            }
            // InsertFoodInstances is run even when every instance was skipped, in which case it is
            // given an empty list.
            return InsertFoodInstances(uncheckedInstances).run()
        }
    }
}
