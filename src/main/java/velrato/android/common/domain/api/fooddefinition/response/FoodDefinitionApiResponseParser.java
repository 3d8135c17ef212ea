/*
 * Injectable parser for food-definition responses. Its only job is to name
 * FoodDefinitionApiResponse as the response class, and the ApiResponseParser base does the
 * parsing.
 */
package velrato.android.common.domain.api.fooddefinition.response;

import velrato.android.common.data.json.ApiResponseParser;
import velrato.android.common.domain.api.fooddefinition.jsonmodel.FoodDefinitionJsonModel;

import javax.inject.Inject;

public class FoodDefinitionApiResponseParser extends ApiResponseParser<FoodDefinitionApiResponse, FoodDefinitionJsonModel> {

    @Inject
    public FoodDefinitionApiResponseParser() {

    }

    @Override
    public Class<FoodDefinitionApiResponse> getApiResponseType() {
        return FoodDefinitionApiResponse.class;
    }
}
