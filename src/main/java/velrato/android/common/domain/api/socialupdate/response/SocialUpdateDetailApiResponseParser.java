/*
 * Gives ApiResponseParser the single-update response class, whose getResults exposes the one
 * decoded update as a list so that the usual JSON-model-to-entity mapping can follow.
 */
package velrato.android.common.domain.api.socialupdate.response;

import velrato.android.common.data.json.ApiResponseParser;
import velrato.android.common.domain.api.socialupdate.jsonmodel.SocialUpdateJsonModel;

import javax.inject.Inject;

public class SocialUpdateDetailApiResponseParser extends ApiResponseParser<SocialUpdateDetailApiResponse, SocialUpdateJsonModel> {

    @Inject
    public SocialUpdateDetailApiResponseParser() {
    }

    @Override
    public Class<SocialUpdateDetailApiResponse> getApiResponseType() {
        return SocialUpdateDetailApiResponse.class;
    }
}
