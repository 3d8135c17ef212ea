/*
 * Describes a PUT of the current user to the relative path user/current. The body is supplied at
 * construction and returned unchanged as the JSON payload.
 */
package velrato.android.common.domain.api.user.request;

import android.net.Uri;

import velrato.android.common.data.api.request.ApiRequestPut;
import velrato.android.common.domain.api.user.requestbody.UserCurrentJsonRequestBody;

import org.json.JSONObject;

public class UserCurrentApiRequestPut extends ApiRequestPut {

    public UserCurrentJsonRequestBody requestBody;

    public UserCurrentApiRequestPut(UserCurrentJsonRequestBody requestBody) {
        this.requestBody = requestBody;
    }

    @Override
    public String getUrl() {
        return Uri.parse("user").buildUpon()
                .appendPath("current")
                .build().toString();
    }

    @Override
    public JSONObject getJsonBody() {
        return requestBody;
    }
}
