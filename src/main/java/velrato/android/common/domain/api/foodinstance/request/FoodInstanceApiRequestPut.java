/*
 * Sends a food instance as a PUT, with a path that depends on whether the body already has an
 * instance id.
 */
package velrato.android.common.domain.api.foodinstance.request;

import android.net.Uri;

import velrato.android.common.data.api.request.ApiRequestPut;
import velrato.android.common.domain.api.foodinstance.requestbody.FoodInstanceJsonRequestBody;

import org.json.JSONObject;

/**
 * Creates a food instance ("food") or updates an existing one ("food/{inst_id}"); the response
 * holds result.inst_id.
 */
public class FoodInstanceApiRequestPut extends ApiRequestPut {

    public FoodInstanceJsonRequestBody body;

    public FoodInstanceApiRequestPut(FoodInstanceJsonRequestBody body) {
        this.body = body;
    }

    @Override
    public JSONObject getJsonBody() {
        // The body object itself is the JSON that is sent, so anything put into it before sending
        // goes out as well.
        return body;
    }

    @Override
    public String getPath() {
        Uri.Builder builder = Uri.parse("food").buildUpon();
        // An id of 0 or less leaves the path as "food"; an instanceId of 42 gives "food/42".
        if (body.instanceId > 0) {
            builder.appendPath(String.valueOf(body.instanceId));
        }
        return builder.build().toString();
    }
}
