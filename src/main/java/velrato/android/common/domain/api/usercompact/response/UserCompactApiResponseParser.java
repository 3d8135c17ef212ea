/*
 * Ties the generic ApiResponseParser to UserCompactApiResponse and UserCompactJsonModel.
 * getApiResponseType returns the concrete class at runtime, where generic type arguments are
 * erased.
 */
package velrato.android.common.domain.api.usercompact.response;

import velrato.android.common.data.json.ApiResponseParser;
import velrato.android.common.domain.api.usercompact.jsonmodel.UserCompactJsonModel;

import javax.inject.Inject;

public class UserCompactApiResponseParser extends ApiResponseParser<UserCompactApiResponse, UserCompactJsonModel> {

    @Inject
    public UserCompactApiResponseParser() {
        // Empty constructor for injection
    }

    @Override
    public Class<UserCompactApiResponse> getApiResponseType() {
        return UserCompactApiResponse.class;
    }
}
