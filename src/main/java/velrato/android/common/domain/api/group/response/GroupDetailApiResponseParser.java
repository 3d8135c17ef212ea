/*
 * ApiResponseParser for single-group responses, created by Dagger through its @Inject constructor;
 * it only names GroupDetailApiResponse as the type to parse into.
 */
package velrato.android.common.domain.api.group.response;

import velrato.android.common.data.json.ApiResponseParser;
import velrato.android.common.domain.api.group.jsonmodel.GroupJsonModel;

import javax.inject.Inject;

public class GroupDetailApiResponseParser extends ApiResponseParser<GroupDetailApiResponse, GroupJsonModel> {
    @Inject
    public GroupDetailApiResponseParser() {
    }

    @Override
    public Class<GroupDetailApiResponse> getApiResponseType() {
        return GroupDetailApiResponse.class;
    }
}
