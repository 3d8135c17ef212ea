/*
 * Fetches food definitions from the API and turns the response into FoodDefinition entities.
 * fetchDefinitions sends any GET request through the inherited apiClient, parses the response with
 * the injected parser, then maps the JSON models with the injected mapper. The pagination helper
 * reuses the same parser and mapper.
 */
package velrato.android.common.domain.api.fooddefinition.requester;

import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities;
import velrato.android.common.data.api.request.ApiRequestGet;
import velrato.android.common.data.api.requester.ApiRequester;
import velrato.android.common.data.json.ParseApiResponseToJsonModels;
import velrato.android.common.domain.api.fooddefinition.response.FoodDefinitionApiResponseParser;
import velrato.android.common.domain.model.fooddefinition.FoodDefinition;
import velrato.android.common.domain.model.fooddefinition.FoodDefinitionMapper;

import java.util.List;

import javax.inject.Inject;

import rx.Single;

public class FoodDefinitionRequester extends ApiRequester {

    @Inject
    public FoodDefinitionApiResponseParser responseParser;

    @Inject
    public FoodDefinitionMapper mapper;

    /** Gives the content language the request bodies are written in. */
    @Inject
    public velrato.android.common.domain.UserDetails userDetails;

    @Inject
    public FoodDefinitionRequester() {
    }

    /**
     * The injected fields must be set before this is called, because each map step takes the
     * parser or mapper at the moment the chain is built.
     */
    public final Single<List<FoodDefinition>> fetchDefinitions(ApiRequestGet request) {
        return apiClient
                .request(request)
                // Parse the API response to JSON models
                .map(new ParseApiResponseToJsonModels<>(responseParser))
                // Convert JSON models to entities
                .map(new MapJsonModelsToEntities<>(mapper));
    }
}
