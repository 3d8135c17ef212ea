/*
 * Response model for a food-definition request. The generated mapper fills results from the JSON
 * key "result", and getResults exposes that list through the BaseApiResponse contract.
 */
package velrato.android.common.domain.api.fooddefinition.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.common.domain.api.fooddefinition.jsonmodel.FoodDefinitionJsonModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@JsonObject
public class FoodDefinitionApiResponse extends BaseApiResponse<FoodDefinitionJsonModel> {

    @JsonField
    public List<FoodDefinitionJsonModel> results;

    @NotNull
    @Override
    public List<FoodDefinitionJsonModel> getResults() {
        return results;
    }
}
