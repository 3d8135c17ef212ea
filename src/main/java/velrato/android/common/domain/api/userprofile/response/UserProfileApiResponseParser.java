/*
 * Injectable parser for UserProfileApiResponse; its only own logic is naming that class as the
 * response type for the ApiResponseParser base.
 */
package velrato.android.common.domain.api.userprofile.response;

import velrato.android.common.data.json.ApiResponseParser;
import velrato.android.common.domain.api.userprofile.jsonmodel.UserProfileJsonModel;

import javax.inject.Inject;

public class UserProfileApiResponseParser extends ApiResponseParser<UserProfileApiResponse, UserProfileJsonModel> {
    @Inject
    public UserProfileApiResponseParser() {
        super();
    }
    
    @Override
    public Class<UserProfileApiResponse> getApiResponseType() {
        return UserProfileApiResponse.class;
    }
}
