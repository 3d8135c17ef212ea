/*
 * Describes the JSON shape of a food-instance list response: the fields of BaseApiResponse plus a
 * "result" array of FoodInstanceJsonModel, exposed through getResults.
 */
package velrato.android.common.domain.api.foodinstance.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.common.domain.api.foodinstance.jsonmodel.FoodInstanceJsonModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@JsonObject
public class FoodInstanceApiResponseJsonModel extends BaseApiResponse<FoodInstanceJsonModel> {

    /**
     * The JSON key is singular "result", while the field is results. A missing key, or a non-array
     * value, leaves it null.
     */
    @JsonField(name = "result")
    public List<FoodInstanceJsonModel> results;

    @NotNull
    @Override
    public List<FoodInstanceJsonModel> getResults() {
        return results;
    }
}
