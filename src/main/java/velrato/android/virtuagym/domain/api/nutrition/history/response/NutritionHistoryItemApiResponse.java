/*
 * Response model that LoganSquare fills from JSON. The "result" array becomes a list of nutrition
 * history items, which getResults hands back in the list form that BaseApiResponse defines.
 */
package velrato.android.virtuagym.domain.api.nutrition.history.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.virtuagym.presentation.widget.card.nutrition.history.model.NutritionHistoryItemJsonModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@JsonObject
public class NutritionHistoryItemApiResponse extends BaseApiResponse<NutritionHistoryItemJsonModel> {

    @JsonField(name = "result")
    public List<NutritionHistoryItemJsonModel> results;

    @Override
    public @NotNull List<NutritionHistoryItemJsonModel> getResults() {
        // Returns the list object the parser stored in the field, not a copy, so changes made by
        // callers show up here too.
        return results;
    }
}
