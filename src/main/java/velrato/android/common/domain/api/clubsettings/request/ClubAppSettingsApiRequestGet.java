/*
 * Builds a GET request for the club's mobile app settings, with a fixed relative endpoint and API
 * version V1; it takes no parameters.
 */
package velrato.android.common.domain.api.clubsettings.request;

import android.net.Uri;

import velrato.android.common.data.api.request.ApiRequest;
import velrato.android.common.data.api.request.ApiRequestGet;

/**
 * Request for getting the club's mobile app settings.
 */
public class ClubAppSettingsApiRequestGet extends ApiRequestGet {

    @Override
    public String getEndpoint() {
        // Parsing and rebuilding adds no query parameters, so the result is the path exactly as
        // written.
        return Uri.parse("club/mine/mobile_app/settings")
                .buildUpon().build().toString();
    }

    @Override
    public ApiRequest.Version getVersion() {
        return ApiRequest.Version.V1;
    }

}
