/*
 * Binds the generic ApiResponseParser to ClubSingleV0ApiResponse and ClubV0JsonModel, for replies
 * that carry one club object instead of a list.
 */
package velrato.android.common.domain.api.club.response;

import velrato.android.common.data.json.ApiResponseParser;
import velrato.android.common.domain.api.club.jsonmodel.ClubV0JsonModel;

import javax.inject.Inject;

/**
 * Parses the json returned by the Club API.
 */
public class ClubV0SingleApiResponseParser extends ApiResponseParser<ClubSingleV0ApiResponse, ClubV0JsonModel> {
    @Inject
    public ClubV0SingleApiResponseParser() {

    }

    /**
     * Names the single-object response class for the base parser.
     */
    @Override
    public Class<ClubSingleV0ApiResponse> getApiResponseType() {
        return ClubSingleV0ApiResponse.class;
    }
}
