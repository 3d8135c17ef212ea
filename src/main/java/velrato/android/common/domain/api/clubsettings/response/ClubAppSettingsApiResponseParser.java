/*
 * Adapts the generic ApiResponseParser to club app settings by naming ClubAppSettingsApiResponse
 * as the type to parse into. The empty constructor lets Dagger create it with no dependencies.
 */
package velrato.android.common.domain.api.clubsettings.response;

import velrato.android.common.data.json.ApiResponseParser;
import velrato.android.common.domain.api.clubsettings.jsonmodel.ClubAppSettingsJsonModel;

import javax.inject.Inject;

public class ClubAppSettingsApiResponseParser extends ApiResponseParser<ClubAppSettingsApiResponse, ClubAppSettingsJsonModel> {

    @Inject
    public ClubAppSettingsApiResponseParser() {

    }

    @Override
    public Class<ClubAppSettingsApiResponse> getApiResponseType() {
        return ClubAppSettingsApiResponse.class;
    }

}
