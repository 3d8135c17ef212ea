/*
 * Sends each plan definition that has days with activities to the API with a PUT request and
 * reports the combined outcome as a Number. For each request, the result's plan_id and act_ids are
 * parsed from the response. The remote plan id is then written into the plan definition row, the
 * plan instance rows and the activities, and only after that is the plan marked clean. Each plan's
 * chain resolves to true or false, which call turns into 1 or 0 before the requester zips the
 * plans together. The injected fields are filled during construction, so they are ready before any
 * request is built.
 */
package velrato.android.activity_core.domain.sync.plandefinition.send

import android.content.ContentValues
import velrato.android.activity_core.domain.api.plandefinition.request.platform.PlanDefinitionApiRequestPut
import velrato.android.activity_core.domain.api.plandefinition.requester.PlanDefinitionRequester
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDataMapper
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.activity_core.injection.component.DaggerActivityCoreDatabaseOperationComponent
import velrato.android.common.data.ZipSinglesAction
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.injection.CommonInjector
import velrato.android.logging.Logger
import org.json.JSONException
import org.json.JSONObject
import rx.Single
import rx.functions.Func1
import javax.inject.Inject

/**
 * Sends {@link PlanDefinition} items that have activities to the api as new plans.
 *
 * Once an api request is successful, the API generated remote ids are stored and the plan is marked clean.
 */
open class SendAsNewPlanDefinitions : Func1<List<PlanDefinition>, Single<Number>> {

    /**
     * These lateinit fields are set by the Dagger injection in init; reading one before injection
     * throws.
     */
    @Inject lateinit var planDefinitionRequester: PlanDefinitionRequester
    @Inject lateinit var planDefinitionDataMapper: PlanDefinitionDataMapper
    @Inject lateinit var planInstanceDataMapper: PlanInstanceDataMapper

    init {
        DaggerActivityCoreDatabaseOperationComponent.builder()
                .setApplicationComponent(CommonInjector.applicationComponent)
                .build()
                .injectTo(this)
    }

    /**
     * This will send the plan to platform by creating the request.
     */
    open fun createRequestSingle(plan: PlanDefinition): Single<Boolean> {
        // The requester's mapper turns the plan into the PUT request body.
        val requestBody = planDefinitionRequester.mapper.toJsonRequestBody(plan)

        val request = PlanDefinitionApiRequestPut(requestBody)
        // The remote-id updates run first, and markClean runs only when they report true, so a
        // plan stays unmarked if its ids were not stored.
        return planDefinitionRequester.apiClient.request(request)
                .flatMap(UpdatePlanRemoteIdAndForRelationalEntities(plan))
                .flatMap { success -> if (success) planDefinitionDataMapper.markClean(plan).map { success } else Single.just(success) }
                .onErrorResumeNext { error ->
                    if (error is HttpError && error.isNotFoundOrTooManyRequests) {
                        // For not-found or too-many-requests errors the plan is still marked
                        // clean, so it is not picked up again, but it counts as a failure.
                        planDefinitionDataMapper.markClean(plan).map { false }
                    } else {
                        // Any other error, including a failed database update earlier in the
                        // chain, yields false without marking the plan clean.
                        Single.just(false)
                    }
                }
    }

    /**
     * On success response will
     * -> Update local planDefinition and its relevant entities remote ids with api response.
     */
    inner class UpdatePlanRemoteIdAndForRelationalEntities(val plan: PlanDefinition) : Func1<ApiResponse, Single<Boolean>> {
        /**
         * A missing result object or plan_id makes this return false, while problems with act_ids
         * alone do not.
         */
        override fun call(response: ApiResponse): Single<Boolean> {
            try {
                val jsonString = response.body

                Logger.writeLog(response.errorDetails, "Request URL")
                Logger.writeLog(jsonString, "Response JSON")

                val jsonObject = JSONObject(jsonString)
                val data = jsonObject.getJSONObject("result")
                val remoteId = data.getLong("plan_id")
                // Holds one inner list per day, in response order; for example, act_ids
                // [[11,12],[13]] gives two lists, of two ids and one id.
                val actIds = ArrayList<List<Long>>()
                // A missing or malformed act_ids is logged and skipped, keeping the days parsed
                // before the failure, so the plan id is still saved.
                try {
                    val actIdsJsonArray = data.getJSONArray("act_ids")
                    for (i in 0..actIdsJsonArray.length() - 1) {
                        val actIdsForADay = actIdsJsonArray.getJSONArray(i)
                        val actIdsList = ArrayList<Long>()
                        for (j in 0..actIdsForADay.length() - 1) {
                            val actId = actIdsForADay.getLong(j)
                            actIdsList.add(actId)
                        }
                        actIds.add(actIdsList)
                    }
                } catch (e: JSONException) {
                    Logger.recordException(e)
                }

                // The update count is discarded; an error from any update passes on to
                // onErrorResumeNext in createRequestSingle.
                return updatePlanRemoteIdAndForRelationalEntities(remoteId, actIds).map { true }
            } catch (e: JSONException) {
                Logger.recordException(e)
                return Single.just(false)
            }
        }

        /**
         * The plan, plan instance and activity updates are combined, so a failure in any one of
         * them fails the whole result.
         */
        fun updatePlanRemoteIdAndForRelationalEntities(remotePlanId: Long, actIds: List<List<Long>>): Single<Int> {
            val updatePlanRemoteIdSingles = ArrayList<Single<out Any>>()

            val updatePlan = updatePlanRemotePlanId(remotePlanId)
            val updatePlanInstance = updatePlanInstanceRelationalData(remotePlanId)
            val updateActivities = planDefinitionDataMapper.updateActivityRemotePlanIds(plan, remotePlanId, actIds)

            // The identity flatMap re-wraps each Single so that all three fit the list's
            // Single<out Any> element type.
            updatePlanRemoteIdSingles.add(updatePlan
                    .flatMap { it -> Single.just(it) })
            updatePlanRemoteIdSingles.add(updatePlanInstance
                    .flatMap { it -> Single.just(it) })
            updatePlanRemoteIdSingles.add(updateActivities
                    .flatMap { it -> Single.just(it) })

            // The zipped value is cast to Number and then to Int, so a non-numeric result would
            // throw ClassCastException.
            return Single.create(ZipSinglesAction<Any, Single<out Any>>(updatePlanRemoteIdSingles)).map { count -> (count as Number).toInt() }
        }

        private fun updatePlanInstanceRelationalData(remotePlanId: Long): Single<Int> {
            var result: Single<Int>
            // Only a positive remote id updates plan instances; zero or a negative id produces an
            // error Single, which fails the zip.
            if (remotePlanId > 0) {
                val values = ContentValues()
                values.put("remote_plan_definition_id", remotePlanId)

                // The !! throws if the plan has no local id, since the where clause needs one.
                val localId = plan.localId!!
                val where = planInstanceDataMapper
                        .toWhereClause("local_plan_definition_id", localId)
                val selectionArgs = planInstanceDataMapper
                        .toSelectionArgs(localId)

                result = planInstanceDataMapper.updateRows(values, where, selectionArgs)
            } else {
                result = Single.error(Throwable("Invalid plan definition remote id : $remotePlanId"))
            }
            return result
        }

        private fun updatePlanRemotePlanId(remotePlanId: Long): Single<Int> {
            val values = ContentValues()
            values.put(PlanDefinitionTable.REMOTE_ID, remotePlanId)
            // Unlike the plan instance update, this update stores the remote id without checking
            // its sign.
            return planDefinitionDataMapper.updateByLocalId(values, plan.localId)
        }
    }

    override fun call(planDefinitions: List<PlanDefinition>): Single<Number> {
        val singles = ArrayList<Single<*>>()

        for (plan in planDefinitions) {
            // Plans whose daysWithActivities is null or empty are skipped entirely and add nothing
            // to the zipped result.
            if (!plan.daysWithActivities.isNullOrEmpty()) {
                val singleSend = createRequestSingle(plan)
                        .map { success -> if (success) 1 else 0 }
                singles.add(singleSend)
            }
        }

        return planDefinitionRequester.zip(singles)
    }
}
