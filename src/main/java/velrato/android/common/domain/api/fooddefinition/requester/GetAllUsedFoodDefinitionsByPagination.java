/*
 * Fetches all used food definitions page by page through the GetAllByPaginationV0 base, with the
 * page size set at construction. Each page is fetched with a FoodDefinitionApiRequestGetUsed, and
 * each response is parsed and mapped with the requester's parser and mapper.
 */
package velrato.android.common.domain.api.fooddefinition.requester;

import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities;
import velrato.android.common.data.api.pagination.GetAllByPaginationV0;
import velrato.android.common.data.api.response.ApiResponse;
import velrato.android.common.data.json.ParseApiResponseToJsonModels;
import velrato.android.common.domain.api.fooddefinition.request.FoodDefinitionApiRequestGetUsed;
import velrato.android.common.domain.model.fooddefinition.FoodDefinition;

import java.util.List;

import rx.Single;
import rx.internal.util.ScalarSynchronousSingle;

public class GetAllUsedFoodDefinitionsByPagination extends GetAllByPaginationV0<FoodDefinition> {
    public final FoodDefinitionRequester requester;

    public GetAllUsedFoodDefinitionsByPagination(FoodDefinitionRequester requester, int pageSize) {
        super(pageSize);

        this.requester = requester;
    }

    @Override
    public Single<ApiResponse> requestPage(int page, int maxResults) {
        // The request raises a page or maxResults below 1 to 1, so page 0 and page 1 fetch the
        // same page.
        return this.requester.apiClient.request(new FoodDefinitionApiRequestGetUsed(page, maxResults));
    }

    @Override
    public Single<List<FoodDefinition>> parseResponse(ApiResponse response) {
        // Wrapping the response in Single.just lets it pass through the same parse and map steps
        // as fetchDefinitions.
        return Single.just(response)
                .map(new ParseApiResponseToJsonModels<>(this.requester.responseParser))
                .map(new MapJsonModelsToEntities<>(this.requester.mapper));
    }
}
