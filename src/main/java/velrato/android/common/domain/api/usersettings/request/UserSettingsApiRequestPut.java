/*
 * Describes a version 1 PUT of user settings: the path is user/settings with an optional club
 * query value, and the body is the supplied settings object sent as JSON.
 */
package velrato.android.common.domain.api.usersettings.request;

import android.net.Uri;

import velrato.android.common.data.api.request.ApiRequest;
import velrato.android.common.data.api.request.ApiRequestPut;
import velrato.android.common.domain.api.usersettings.requestbody.UserSettingsRequestBody;

import org.json.JSONObject;

public class UserSettingsApiRequestPut extends ApiRequestPut {

    public long clubId;
    public UserSettingsRequestBody requestBody;

    public UserSettingsApiRequestPut(UserSettingsRequestBody requestBody, long clubId) {
        this.requestBody = requestBody;
        this.clubId = clubId;
    }

    @Override
    public Version getVersion() {
        return ApiRequest.Version.V1;
    }

    @Override
    public String getPath() {
        Uri.Builder uriBuilder = Uri.parse("user/settings")
                .buildUpon();

        // Only positive ids are appended; clubId 7 yields user/settings?club_id=7, while 0 gives
        // the bare path.
        if (clubId > 0) {
            uriBuilder = uriBuilder.appendQueryParameter("club_id", "" + clubId);
        }

        return uriBuilder.build().toString();
    }

    @Override
    public JSONObject getJsonBody() {
        // Returned as is, since the settings body type can be used wherever a JSONObject is
        // expected.
        return requestBody;
    }
}
