/*
 * JSON model of one food-meal entry: amount and weight are kept as strings, portion_id as an int.
 */
package velrato.android.common.domain.api.foodmeal.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.jsonModel.JsonModel;

@JsonObject
public class FoodMealJsonModel implements JsonModel {

    @JsonField(name = "amount")
    public String amount;

    /**
     * A primitive int, so an absent or unreadable portion_id reads as 0.
     */
    @JsonField(name = "portion_id")
    public int portionId;

    @JsonField(name = "weight")
    public String weight;

}
