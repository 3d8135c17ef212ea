/*
 * Binds the generic ApiResponseParser to ClubV1ApiResponse and ClubV1JsonModel, only naming the
 * response class.
 */
package velrato.android.common.domain.api.club.response;

import velrato.android.common.data.json.ApiResponseParser;
import velrato.android.common.domain.api.club.jsonmodel.ClubV1JsonModel;

import javax.inject.Inject;

/**
 * Parses the json returned by the Club API.
 */
public class ClubV1ApiResponseParser extends ApiResponseParser<ClubV1ApiResponse, ClubV1JsonModel> {
    @Inject
    public ClubV1ApiResponseParser() {

    }

    /**
     * Returns the V1 response class for the base parser.
     */
    @Override
    public Class<ClubV1ApiResponse> getApiResponseType() {
        return ClubV1ApiResponse.class;
    }
}
