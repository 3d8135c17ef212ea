/*
 * Ties the generic API response parser to the challenges response, which also uses
 * ChallengeJsonModel.
 */
package velrato.android.virtuagym.domain.api.challenge.response;

import javax.inject.Inject;

import velrato.android.common.data.json.ApiResponseParser;
import velrato.android.virtuagym.domain.model.challenge.ChallengeJsonModel;

public class ChallengesApiResponseParser extends ApiResponseParser<ChallengesApiResponse, ChallengeJsonModel> {

    @Inject
    public ChallengesApiResponseParser() {
    }

    /**
     * Generics are erased at runtime, so the class object of the response type is supplied
     * explicitly.
     */
    @Override
    public Class<ChallengesApiResponse> getApiResponseType() {
        return ChallengesApiResponse.class;
    }
}
