/*
 * Extends the send-as-new flow so that, when the parent request for a plan definition reports
 * success, a delete request for that same plan definition is then sent through the requester's API
 * client.
 */
package velrato.android.activity_core.domain.sync.plandefinition.send

import velrato.android.activity_core.domain.api.plandefinition.request.platform.PlanDefinitionApiRequestDelete
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import rx.Single

class SendAsNewPlanDefinitionsAndDelete : SendAsNewPlanDefinitions() {

    override fun createRequestSingle(plan: PlanDefinition): Single<Boolean> {
        return super.createRequestSingle(plan).flatMap { isSuccessful ->
            if (isSuccessful) {
                val deleteRequest = PlanDefinitionApiRequestDelete(plan)
                val deleteRequestSingle = planDefinitionRequester.apiClient.request(deleteRequest)
                // The delete response is discarded, and a failed delete ends the chain with an
                // error rather than false.
                deleteRequestSingle.map { true }
            } else {
                Single.just(false)
            }
        }
    }
}
