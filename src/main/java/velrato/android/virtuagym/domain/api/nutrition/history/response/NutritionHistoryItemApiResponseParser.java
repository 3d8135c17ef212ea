/*
 * Parses nutrition history responses through the shared ApiResponseParser, with the response type
 * fixed to NutritionHistoryItemApiResponse and the item type to NutritionHistoryItemJsonModel.
 */
package velrato.android.virtuagym.domain.api.nutrition.history.response;

import javax.inject.Inject;

import velrato.android.common.data.json.ApiResponseParser;
import velrato.android.virtuagym.presentation.widget.card.nutrition.history.model.NutritionHistoryItemJsonModel;

/**
 * Tells the shared parser which response class to map the JSON onto.
 */
public class NutritionHistoryItemApiResponseParser extends ApiResponseParser<NutritionHistoryItemApiResponse, NutritionHistoryItemJsonModel> {

    /**
     * The empty constructor lets the injector create the parser.
     */
    @Inject
    public NutritionHistoryItemApiResponseParser() {
    }

    @Override
    public Class<NutritionHistoryItemApiResponse> getApiResponseType() {
        return NutritionHistoryItemApiResponse.class;
    }
}
