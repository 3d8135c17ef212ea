/*
 * Downloads every food instance from the server and reconciles each page with the local
 * food_instance table, reporting success through CommonOnSuccessUpdateSyncTimestamp with the
 * FOOD_INSTANCE option. call gives the requester a page handler and then starts
 * GetAllFoodInstancesByPagination. The handler, InsertOrDeleteFoodInstances, deletes instances
 * flagged as deleted by remote id and looks up each remaining one locally. InsertIfNewer then
 * inserts instances that are missing locally or updates ones that are older locally, after
 * AddDefinitionToInstance has copied the local food definition id onto the downloaded instance.
 * Errors in the chain go to OnSyncError.
 */
package velrato.android.common.domain.sync.task.foodinstance

import velrato.android.common.data.ZipSinglesAction
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.api.foodinstance.requester.FoodInstanceRequester
import velrato.android.common.domain.db.fooddefinition.FoodDefinitionRepository
import velrato.android.common.domain.db.foodinstance.FoodInstanceDataMapper
import velrato.android.common.domain.db.foodinstance.FoodInstanceRepository
import velrato.android.common.domain.db.foodinstance.operation.DeleteFoodInstancesByRemoteId
import velrato.android.common.domain.db.foodinstance.operation.InsertFoodInstances
import velrato.android.common.domain.model.fooddefinition.FoodDefinition
import velrato.android.common.domain.model.foodinstance.FoodInstance
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.logging.Logger
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import rx.functions.Func1

class DownloadFoodInstances @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject lateinit var requester: FoodInstanceRequester
    @Inject lateinit var dataMapper: FoodInstanceDataMapper
    @Inject lateinit var instanceRepository: FoodInstanceRepository
    @Inject lateinit var definitionRepository: FoodDefinitionRepository

    override fun call(subscriber: SingleSubscriber<in Any>) {

        val timestamp = CommonOnSuccessUpdateSyncTimestamp(
                subscriber, "food instances downloaded : sync task finished", CommonSyncTimestampTracker.Options.FOOD_INSTANCE)
        val onError = OnSyncError(subscriber)

        // The listener is assigned before the paginated request is created below, so the requester
        // already has this page handler when it runs; a fresh InsertOrDeleteFoodInstances is
        // returned on each getPageHandler call.
        requester.onPageLoadedListener = object : FoodInstanceRequester.OnPageLoadedListener {

            override fun getPageHandler(): Func1<List<FoodInstance>, Single<Int>> =
                    InsertOrDeleteFoodInstances()
        }
        Single.create(requester.GetAllFoodInstancesByPagination())
                .subscribe(timestamp, onError)
    }

    /**
     * Inserts or deletes the downloaded food instances, depending on whether the downloaded food
     * instance has been deleted or not
     */
    inner class InsertOrDeleteFoodInstances : Func1<List<FoodInstance>, Single<Int>> {

        override fun call(downloadedInstances: List<FoodInstance>): Single<Int> {

            // An empty page produces a null result instead of a count and touches no rows.
            if (downloadedInstances.isEmpty()) {
                return Single.just(null)
            }

            val instancesToRemove: MutableList<FoodInstance> = mutableListOf()
            val instancesToUpdate: MutableList<FoodInstance> = mutableListOf()
            for (downloadedFoodInstance in downloadedInstances) {
                if (downloadedFoodInstance.isDeleted) {
                    instancesToRemove.add(downloadedFoodInstance)
                } else {
                    instancesToUpdate.add(downloadedFoodInstance)
                }
            }

            val singles: MutableList<Single<Int>> = mutableListOf()
            // The deletion single is always added, even when no instance on the page is flagged as
            // deleted.
            val deletions = DeleteFoodInstancesByRemoteId(instancesToRemove)
            singles.add(deletions.run())

            val onSingles: MutableList<Single<Int>> = mutableListOf()
            for (instanceToUpdate in instancesToUpdate) {
                // Only a local row with the same remote id and deleted = 0 counts as a match;
                // firstOrNull turns an empty result into null, which InsertIfNewer treats as a new
                // instance.
                val onSingle = instanceRepository.select(
                        SqlQueryBuilder.newSqlQueryBuilder()
                                .addClause("FROM", "food_instance")
                                .addCondition("WHERE", "inst_id")
                                .whereEquals(instanceToUpdate.remoteId)
                                .addCondition("AND", "deleted")
                                .whereEquals(0)
                                .limit(1)
                                .build()
                ).map { it.firstOrNull() }
                    .flatMap(InsertIfNewer(instanceToUpdate))
                onSingles.add(onSingle)
            }
            singles.addAll(onSingles)

            // All page work is zipped into one result. For example, a page of three instances with
            // one deleted gives one deletion single plus two lookup singles, so three singles are
            // zipped.
            return requester.zip(singles).map { it.toInt() }
        }
    }

    /** This class basically takes care of things that needs to be done after fetching a food instance */
    inner class InsertIfNewer(val instance: FoodInstance) : Func1<FoodInstance?, Single<Int>> {

        /**
         * The remote instance wins only when no local row exists or its edit time is strictly
         * later. For example, remote 2000 ms against local 1500 ms leads to an update, while equal
         * times of 2000 ms fall through to Single.just(0).
         */
        override fun call(localInstance: FoodInstance?): Single<Int> = when {

            localInstance == null || instance.timestampEdit.getMillis() > localInstance.timestampEdit.getMillis() ->
                when {
                    localInstance == null -> fetchDefinitionAndAttach().flatMap { instance ->
                        InsertFoodInstances(listOf(instance)).run() }
                    else -> fetchDefinitionAndAttach().flatMap { updateInstance() }
                }

            else -> Single.just(0) // Local food instance is not older, so don't update it locally
        }

        /**
         * The definition is looked up by its remote id so that the mapper below can set the
         * instance's local definition id before the row is written.
         */
        fun fetchDefinitionAndAttach(): Single<FoodInstance> {
            return definitionRepository.getFoodDefinitionByRemoteId(instance.foodDefinitionRemoteId).map(AddDefinitionToInstance(instance))
        }

        /**
         * Overwrites every mapped column of the local row whose inst_id equals the downloaded
         * remote id.
         */
        private fun updateInstance(): Single<Int> {
            val id = instance.remoteId
            val values = dataMapper.foodInstanceMapper.toContentValues(instance)
            val whereClause = dataMapper.toWhereClause("inst_id", id)
            val selectionArgs = dataMapper.toSelectionArgs(id)
            return dataMapper.updateFoodInstance(values, whereClause, selectionArgs)
        }

        /** This class takes care of attaching a fetched food definition to a downloaded food instance */
        inner class AddDefinitionToInstance(val instance: FoodInstance) : Func1<FoodDefinition?, FoodInstance> {

            /**
             * A missing definition is logged and recorded but does not stop the write: the
             * instance is returned unchanged, so it is still inserted or updated. A definition
             * whose localId is null gives 0L.
             */
            override fun call(definition: FoodDefinition?): FoodInstance {
                if (definition != null) {
                    instance.foodDefinitionRemoteId = definition.remoteId
                    instance.foodDefinitionLocalId = definition.localId ?: 0L
                } else {
                    Logger.writeLog("" + instance.remoteId, "Food Instance remote id")
                    Logger.writeLog(instance.foodDefinitionRemoteId, "Food Definition remote id")
                    Logger.recordException(Throwable("Food Definition not found exception"))
                }
                return instance
            }
        }
    }
}
