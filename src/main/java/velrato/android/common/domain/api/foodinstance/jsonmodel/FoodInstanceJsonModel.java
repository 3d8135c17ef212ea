/*
 * Plain data holder for one food instance in JSON. Each public field maps to a JSON key, and name
 * overrides the Java name where the keys differ, for example eatTime maps to "eattime" and
 * instanceId to "inst_id". Fields left unset keep Java defaults, 0 or null.
 */
package velrato.android.common.domain.api.foodinstance.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.jsonModel.JsonModel;

@JsonObject
public class FoodInstanceJsonModel implements JsonModel {

    @JsonField
    public double amount;

    @JsonField(name = "client_id")
    public String clientId;

    @JsonField
    public int date;

    @JsonField
    public int deleted;

    @JsonField
    public int eaten;

    @JsonField(name = "eattime")
    public int eatTime;

    @JsonField(name = "food_id")
    public String foodId;

    @JsonField(name = "inst_id")
    public int instanceId;

    @JsonField(name = "portion_id")
    public int portionId;

    @JsonField(name = "timestamp_edit")
    public int timestampEdit;

    @JsonField
    public double weight;
}
