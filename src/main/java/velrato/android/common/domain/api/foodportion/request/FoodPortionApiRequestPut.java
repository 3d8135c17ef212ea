/*
 * Builds a PUT request for a food portion. The body object is the payload, and the path is
 * food/definition/{definition id}/portion, with the portion id added as a last segment when the
 * body carries a real id.
 */
package velrato.android.common.domain.api.foodportion.request;

import android.net.Uri;

import velrato.android.common.data.api.request.ApiRequestPut;
import velrato.android.common.domain.api.foodportion.requestbody.FoodPortionJsonRequestBody;
import velrato.android.common.domain.model.fooddefinition.FoodDefinition;
import velrato.android.common.domain.model.foodportion.FoodPortion;

import org.json.JSONObject;

public class FoodPortionApiRequestPut extends ApiRequestPut {

    public FoodPortionJsonRequestBody body;
    public FoodDefinition foodDefinition;

    public FoodPortionApiRequestPut(FoodPortionJsonRequestBody body, FoodDefinition foodDefinition) {
        this.body = body;
        this.foodDefinition = foodDefinition;
    }

    @Override
    public String getPath() {
        final String foodDefinitionUuid = foodDefinition.id;
        // An id of 0 or NEW_PORTION_ID counts as a new portion. For example, id 42 under
        // definition abc gives food/definition/abc/portion/42, while id 0 gives
        // food/definition/abc/portion.
        final boolean isExistingFoodPortion = this.body.id != 0 && this.body.id != FoodPortion.NEW_PORTION_ID.intValue();

        if (isExistingFoodPortion) {
            // appendPath percent-encodes each segment, so characters such as a slash in the
            // definition id stay inside one segment.
            return Uri.parse("food/definition").buildUpon().appendPath(foodDefinitionUuid).appendPath("portion").appendPath("" + this.body.id).build().toString();
        } else {
            return Uri.parse("food/definition").buildUpon().appendPath(foodDefinitionUuid).appendPath("portion").build().toString();
        }
    }

    @Override
    public JSONObject getJsonBody() {
        return body;
    }

}
