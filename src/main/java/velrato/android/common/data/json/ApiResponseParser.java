/*
 * Parses an ApiResponse body with LoganSquare into the response class that a subclass names
 * through getApiResponseType, and returns that response's results as a new list. A null response,
 * null results or an IOException each give an empty list; an IOException is first recorded through
 * Logger. Only IOException is caught, so any other exception from parsing reaches the caller.
 */
package velrato.android.common.data.json;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.data.api.jsonModel.JsonModel;
import velrato.android.common.data.api.response.ApiResponse;
import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.logging.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class ApiResponseParser<ApiResponseType extends BaseApiResponse, JsonModelType extends JsonModel> {

    public List<JsonModelType> parse(ApiResponse apiResponse) {
        ArrayList<JsonModelType> jsonModels = new ArrayList<>();
        try {
            ApiResponseType response = LoganSquare.parse(apiResponse.body, getApiResponseType());
            if (response != null && response.getResults() != null) {
                jsonModels.addAll(response.getResults());
            }
        } catch (IOException e) {
            Logger.recordException(e);
        }

        return jsonModels;
    }

    public abstract Class<ApiResponseType> getApiResponseType();

}
