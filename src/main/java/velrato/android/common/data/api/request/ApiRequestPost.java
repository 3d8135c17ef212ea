package velrato.android.common.data.api.request;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * POST with the JSON body of getJsonBody() (an empty object when there is none).
 */
public abstract class ApiRequestPost extends ApiRequest {

    static RequestBody jsonBody(JSONObject json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json == null ? "{}" : json.toString());
    }

    @Override
    public void prepareRequest() {
        setMethod("POST", jsonBody(getJsonBody()));
    }
}
