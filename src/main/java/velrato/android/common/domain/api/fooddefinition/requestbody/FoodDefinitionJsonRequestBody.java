/*
 * Turns a FoodDefinition into the JSON body for a PUT and keeps the definition id outside the
 * JSON, for use in the request URL. Required fields are always written, optional ones only when
 * present. A JSON failure is logged instead of thrown.
 */
package velrato.android.common.domain.api.fooddefinition.requestbody;

import android.text.TextUtils;

import velrato.android.common.domain.api.JsonObject;
import velrato.android.common.domain.model.fooddefinition.FoodDefinition;
import velrato.android.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class FoodDefinitionJsonRequestBody extends JsonObject {

    public String definitionId;

    public FoodDefinitionJsonRequestBody(FoodDefinition foodDefinition, String language) {
        try {
            // This is set before any put, so the URL id is kept even if a later put throws and
            // leaves the body partly filled.
            definitionId = foodDefinition.id;
            // A put with a null value removes the key, so a null name or brand leaves that key out
            // of the JSON.
            put("name", foodDefinition.name);
            put("brand", foodDefinition.brand);
            put("searchfield", foodDefinition.searchField);
            String imageUrl = foodDefinition.image;
            // A missing image is sent as the /images/no-food.jpg path instead.
            if (imageUrl == null) {
                imageUrl = "/images/no-food.jpg";
            }
            put("image", imageUrl);
            put("type", foodDefinition.type);
            put("language", language);

            // Optionals
            if (!TextUtils.isEmpty(foodDefinition.description)) {
                put("description", foodDefinition.description);
            }
            if (foodDefinition.groupCode != null) {
                put("group_code", foodDefinition.groupCode);
            }

            put("nutrition_values", new JSONObject(foodDefinition.nutritionValues));
            if (foodDefinition.mealProducts != null) {
                put("meal_products", new JSONObject(foodDefinition.mealProducts));
            }
        } catch (JSONException exception) {
            Logger.recordException(exception);
        }

    }
}
