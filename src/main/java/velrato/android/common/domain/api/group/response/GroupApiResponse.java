/*
 * LoganSquare model for a list-of-groups response, filled from the JSON "result" array by
 * GroupApiResponse$$JsonObjectMapper; getResults never returns null.
 */
package velrato.android.common.domain.api.group.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.common.domain.api.group.jsonmodel.GroupJsonModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@JsonObject
public class GroupApiResponse extends BaseApiResponse<GroupJsonModel> {
    @JsonField
    public List<GroupJsonModel> results;

    @Override
    @NotNull
    public List<GroupJsonModel> getResults() {
        // A missing or non-array result gives a new empty list on each call, so callers can
        // iterate without a null check.
        return this.results != null ? this.results : new ArrayList<>();
    }
}
