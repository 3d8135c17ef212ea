/*
 * LoganSquare model for a single-group response, whose one "result" object is exposed through the
 * list-shaped getResults that BaseApiResponse requires.
 */
package velrato.android.common.domain.api.group.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.common.domain.api.group.jsonmodel.GroupJsonModel;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@JsonObject
public class GroupDetailApiResponse extends BaseApiResponse<GroupJsonModel> {
    @JsonField
    public GroupJsonModel result;

    @Override
    @NotNull
    public List<GroupJsonModel> getResults() {
        // Always a one-element list, holding null when no result was parsed; the list returned by
        // singletonList cannot be modified.
        return Collections.singletonList(this.result);
    }
}
