/*
 * Field holder for one food portion as exchanged with the API. Its mapper reads and writes every
 * public field, with isDefault under the JSON key default.
 */
package velrato.android.common.domain.api.foodportion.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.jsonModel.JsonModel;

/**
 * JSON model corresponding to the FoodPortion format of the API.
 */
@JsonObject
public class FoodPortionJsonModel implements JsonModel {

    @JsonField
    public int id;

    @JsonField
    public int weight;

    @JsonField
    public double amount;

    @JsonField
    public String unit;

    @JsonField
    public String name;

    @JsonField(name = "default")
    public boolean isDefault;

}
