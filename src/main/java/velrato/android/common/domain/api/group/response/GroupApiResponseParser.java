/*
 * ApiResponseParser for group list responses, built by Dagger through its @Inject constructor; it
 * only supplies GroupApiResponse as the type to parse into.
 */
package velrato.android.common.domain.api.group.response;

import velrato.android.common.data.json.ApiResponseParser;
import velrato.android.common.domain.api.group.jsonmodel.GroupJsonModel;

import javax.inject.Inject;

public class GroupApiResponseParser extends ApiResponseParser<GroupApiResponse, GroupJsonModel> {
    @Inject
    public GroupApiResponseParser() {
    }

    @Override
    public Class<GroupApiResponse> getApiResponseType() {
        return GroupApiResponse.class;
    }
}
