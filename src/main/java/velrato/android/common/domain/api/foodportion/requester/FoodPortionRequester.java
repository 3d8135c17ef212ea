/*
 * Sends food portions to the server through the inherited apiClient. Each portion is wrapped in a
 * request body and a PUT whose path is built from its food definition, and the outcome arrives as
 * an rx Single of ApiResponse.
 */
package velrato.android.common.domain.api.foodportion.requester;

import velrato.android.common.data.api.requester.ApiRequester;
import velrato.android.common.domain.model.foodportion.FoodPortionMapper;

import javax.inject.Inject;

public class FoodPortionRequester extends ApiRequester {

    @Inject
    public FoodPortionMapper mapper;

    @Inject
    public FoodPortionRequester() {

    }

    /** Creates or updates the portion on the server under its food definition. */
    public rx.Single<velrato.android.common.data.api.response.ApiResponse> put(velrato.android.common.domain.model.foodportion.FoodPortion foodPortion, velrato.android.common.domain.model.fooddefinition.FoodDefinition foodDefinition) {
        // The body is built first because its id decides whether the request path targets an
        // existing portion or creates a new one.
        return apiClient.request(new velrato.android.common.domain.api.foodportion.request.FoodPortionApiRequestPut(
                new velrato.android.common.domain.api.foodportion.requestbody.FoodPortionJsonRequestBody(foodPortion), foodDefinition));
    }
}
