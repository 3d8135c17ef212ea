/*
 * Injectable parser that binds the generic ApiResponseParser to UserCurrentApiResponse, so
 * responses are read as that type and yield UserJsonModel results.
 */
package velrato.android.common.domain.api.user.response;

import velrato.android.common.data.json.ApiResponseParser;
import velrato.android.common.domain.api.user.jsonmodel.UserJsonModel;

import javax.inject.Inject;

public class UserCurrentApiResponseParser extends ApiResponseParser<UserCurrentApiResponse, UserJsonModel> {

    @Inject
    public UserCurrentApiResponseParser() {
    }

    @Override
    public Class<UserCurrentApiResponse> getApiResponseType() {
        return UserCurrentApiResponse.class;
    }
}
