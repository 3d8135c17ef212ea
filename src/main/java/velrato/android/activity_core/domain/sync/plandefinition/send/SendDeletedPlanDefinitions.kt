/*
 * Sends each plan definition that local storage marks as both deleted and dirty to the server as a
 * delete request, then removes it from the database once its request succeeds. call builds the
 * selection query, loads the matching rows from the repository and passes the list to the inner
 * function. That function builds one delete chain per plan definition and combines them through
 * the requester's zip. The combined result goes to a success action that logs a fixed message, and
 * any error goes to the sync error handler.
 */
package velrato.android.activity_core.domain.sync.plandefinition.send

import velrato.android.activity_core.domain.api.plandefinition.request.platform.PlanDefinitionApiRequestDelete
import velrato.android.activity_core.domain.api.plandefinition.requester.PlanDefinitionRequester
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.activity_core.domain.db.plandefinition.operation.DeletePlanDefinitionsByLocalId
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import rx.Single
import rx.SingleSubscriber
import rx.functions.Func1
import javax.inject.Inject

class SendDeletedPlanDefinitions @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject lateinit var planDefinitionRepository: PlanDefinitionRepository
    @Inject lateinit var planDefinitionRequester: PlanDefinitionRequester
    @Inject lateinit var planDefinitionDataMapper: PlanDefinitionDataMapper

    override fun call(singleSubscriber: SingleSubscriber<in Any>) {
        val onSuccess = OnSuccessLogTime<Any>(singleSubscriber, "user deleted plan definitions deleted")
        val onSyncError = OnSyncError(singleSubscriber)

        // Selects all columns of rows where DELETED = 1 AND DIRTY = 1, so rows with only one of
        // these flags set are not sent.
        val deleteQueryBuilder = SqlQueryBuilder()
        deleteQueryBuilder.selectAll()
        deleteQueryBuilder.addClause("FROM", PlanDefinitionTable.TABLE_NAME)
        deleteQueryBuilder.addCondition("WHERE", PlanDefinitionTable.DELETED)
        deleteQueryBuilder.whereEquals(1)
        deleteQueryBuilder.addCondition("AND", PlanDefinitionTable.DIRTY)
        deleteQueryBuilder.whereEquals(1)
        val deleteQuery = deleteQueryBuilder.build()

        // Nothing runs until subscribe; the repository emits one list, so all deletions are built
        // as a single batch.
        planDefinitionRepository.select(deleteQuery)
                .flatMap(SendPlanDefinitionsAsDeleteRequests())
                .subscribe(onSuccess, onSyncError)
    }

    /**
     * Inner, so it can read the outer class's injected requester.
     */
    inner class SendPlanDefinitionsAsDeleteRequests : Func1<List<PlanDefinition>, Single<Number>> {
        override fun call(planDefinitions: List<PlanDefinition>): Single<Number> {
            val requests: MutableList<Single<Int>> = ArrayList(planDefinitions.size)
            for (planDefinition in planDefinitions) {
                val deleteRequest = PlanDefinitionApiRequestDelete(planDefinition)

                // Local deletion is chained after the server request, so a failed request leaves
                // the row deleted and dirty, and it still matches the query the next time this
                // runs.
                val deleteRequestSingle = planDefinitionRequester.apiClient.request(deleteRequest)
                        .flatMap {
                            // Delete the plan definition from the database
                            DeletePlanDefinitionsByLocalId(listOf(planDefinition)).toSingle()
                        }
                requests.add(deleteRequestSingle)
            }
            return planDefinitionRequester.zip(requests)
        }
    }
}
