/*
 * Parses an ApiResponse that is already in hand into FoodInstance entities with the injected
 * parser and mapper, then pairs the list with that same response in a FoodInstanceGetResponse so
 * callers can still read the raw answer.
 */
package velrato.android.common.domain.api.foodinstance.response;

import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities;
import velrato.android.common.data.api.response.ApiResponse;
import velrato.android.common.data.json.ParseApiResponseToJsonModels;
import velrato.android.common.domain.model.foodinstance.FoodInstance;
import velrato.android.common.domain.model.foodinstance.FoodInstanceMapper;

import java.util.List;

import javax.inject.Inject;

import rx.Single;

/**
 * Turns an API response into a FoodInstanceGetResponse: the food instances are parsed and mapped to entities.
 */
public class FoodInstanceResponseMapper {

    @Inject public FoodInstanceApiResponseParser responseParser;
    @Inject public FoodInstanceMapper mapper;

    @Inject
    public FoodInstanceResponseMapper() {
    }

    public Single<FoodInstanceGetResponse> map(final ApiResponse response) {
        // The response is captured again in the last step because the two steps before it replace
        // it with lists.
        return Single.just(response)
                .map(new ParseApiResponseToJsonModels<>(responseParser))
                .map(new MapJsonModelsToEntities<>(mapper))
                .map((List<FoodInstance> foodInstances) -> new FoodInstanceGetResponse(foodInstances, response));
    }
}
