/*
 * Builds the JSON body sent for a food instance by copying the FoodInstance fields under the API's
 * key names. The instance id is kept in a public field rather than in the body.
 */
package velrato.android.common.domain.api.foodinstance.requestbody;

import velrato.android.common.domain.api.JsonObject;
import velrato.android.common.domain.model.foodinstance.FoodInstance;
import velrato.android.logging.Logger;

import org.json.JSONException;

public class FoodInstanceJsonRequestBody extends JsonObject {

    public long instanceId;

    public FoodInstanceJsonRequestBody(FoodInstance instance) {

        // instanceId is kept outside the JSON so callers can use it, for example to build a path,
        // without it appearing in the body.
        instanceId = instance.instanceId;

        try {
            put("food_id", instance.foodId);
            // date and timestamp_edit are sent as seconds taken from their time objects, while the
            // other values are copied as they are.
            put("date", instance.date.getSeconds());
            put("eattime", instance.eatTime);
            put("eaten", instance.eaten);
            put("portion_id", instance.portionId);
            put("weight", instance.weight);
            put("amount", instance.amount);
            // putOpt leaves out client_id entirely when it is null, whereas put would not.
            putOpt("client_id", instance.clientId);
            put("timestamp_edit", instance.timestampEdit.getSeconds());
        } catch (JSONException e) {
            Logger.recordException(e);
        }
    }
}
