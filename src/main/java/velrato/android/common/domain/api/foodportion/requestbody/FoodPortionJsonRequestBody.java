/*
 * Holds a food portion's name, weight, amount, unit and default flag as JSON for a PUT. The
 * portion id is kept in a separate field used to build the path and is not put into the JSON.
 */
package velrato.android.common.domain.api.foodportion.requestbody;

import velrato.android.common.domain.api.JsonObject;
import velrato.android.common.domain.model.foodportion.FoodPortion;
import velrato.android.logging.Logger;

import org.json.JSONException;

public class FoodPortionJsonRequestBody extends JsonObject {

    public int id;

    public FoodPortionJsonRequestBody(FoodPortion foodPortion) {
        if (foodPortion.id != 0) {
            id = foodPortion.id;
        }

        try {
            put("name", foodPortion.name);
            put("weight", foodPortion.weight);
            put("amount", foodPortion.amount);
            put("unit", foodPortion.unit);
            put("default", Boolean.valueOf(foodPortion.isDefault));
        } catch (JSONException e) {
            Logger.recordException(e);
        }
    }

}
