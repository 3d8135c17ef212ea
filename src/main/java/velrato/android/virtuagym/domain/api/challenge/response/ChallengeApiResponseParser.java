/*
 * Ties the generic API response parser to challenge responses whose models are ChallengeJsonModel.
 */
package velrato.android.virtuagym.domain.api.challenge.response;

import javax.inject.Inject;

import velrato.android.common.data.json.ApiResponseParser;
import velrato.android.virtuagym.domain.model.challenge.ChallengeJsonModel;

public class ChallengeApiResponseParser extends ApiResponseParser<ChallengeApiResponse, ChallengeJsonModel> {

    /**
     * The empty injectable constructor lets the injector create the parser without any
     * dependencies.
     */
    @Inject
    public ChallengeApiResponseParser() {
    }

    /**
     * Erased generics hide the response type at runtime, so its class object is passed here.
     */
    @Override
    public Class<ChallengeApiResponse> getApiResponseType() {
        return ChallengeApiResponse.class;
    }
}
