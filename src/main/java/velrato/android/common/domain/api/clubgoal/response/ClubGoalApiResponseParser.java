/*
 * Lets the shared ApiResponseParser read club goal answers: its only override names
 * ClubGoalApiResponse as the class to parse, whose result list of ClubGoalJsonModel is then handed
 * on.
 */
package velrato.android.common.domain.api.clubgoal.response;

import javax.inject.Inject;

import velrato.android.common.data.json.ApiResponseParser;
import velrato.android.common.domain.api.clubgoal.ClubGoalJsonModel;

public class ClubGoalApiResponseParser extends ApiResponseParser<ClubGoalApiResponse, ClubGoalJsonModel> {

    @Inject
    public ClubGoalApiResponseParser() {
        super();
    }

    @Override
    public Class<ClubGoalApiResponse> getApiResponseType() {
        return ClubGoalApiResponse.class;
    }
}
