/*
 * Plugs FoodInstanceApiResponseJsonModel into ApiResponseParser as the class to decode into.
 * FoodInstanceRequester gets it injected and uses it in parseAndMapResponse.
 */
package velrato.android.common.domain.api.foodinstance.response;

import velrato.android.common.data.json.ApiResponseParser;
import velrato.android.common.domain.api.foodinstance.jsonmodel.FoodInstanceJsonModel;

import javax.inject.Inject;

public class FoodInstanceApiResponseParser extends ApiResponseParser<FoodInstanceApiResponseJsonModel, FoodInstanceJsonModel> {

    @Inject
    public FoodInstanceApiResponseParser() {
    }

    @Override
    public Class<FoodInstanceApiResponseJsonModel> getApiResponseType() {
        return FoodInstanceApiResponseJsonModel.class;
    }
}
