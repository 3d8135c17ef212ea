/*
 * Binds the generic ApiResponseParser to ClubV0ApiResponse and ClubV0JsonModel; its own behaviour
 * is only naming the response class.
 */
package velrato.android.common.domain.api.club.response;

import velrato.android.common.data.json.ApiResponseParser;
import velrato.android.common.domain.api.club.jsonmodel.ClubV0JsonModel;

import javax.inject.Inject;

/**
 * Parses the json returned by the Club API.
 */
public class ClubV0ApiResponseParser extends ApiResponseParser<ClubV0ApiResponse, ClubV0JsonModel> {
    @Inject
    public ClubV0ApiResponseParser() {

    }

    /**
     * Returns the class object naming the response type for the base parser.
     */
    @Override
    public Class<ClubV0ApiResponse> getApiResponseType() {
        return ClubV0ApiResponse.class;
    }
}
