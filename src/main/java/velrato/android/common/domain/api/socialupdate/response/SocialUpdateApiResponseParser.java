/*
 * Gives the shared ApiResponseParser the response class that list-style social update payloads are
 * decoded into, and SocialUpdateRequester's pipeline takes SocialUpdateJsonModel results from it.
 */
package velrato.android.common.domain.api.socialupdate.response;

import velrato.android.common.data.json.ApiResponseParser;
import velrato.android.common.domain.api.socialupdate.jsonmodel.SocialUpdateJsonModel;

import javax.inject.Inject;

public class SocialUpdateApiResponseParser extends ApiResponseParser<SocialUpdateApiResponse, SocialUpdateJsonModel> {
    @Inject
    public SocialUpdateApiResponseParser() {
    }

    @Override
    public Class<SocialUpdateApiResponse> getApiResponseType() {
        return SocialUpdateApiResponse.class;
    }
}
