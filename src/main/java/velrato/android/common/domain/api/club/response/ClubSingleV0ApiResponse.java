/*
 * Response body whose result is one ClubV0JsonModel, exposed to BaseApiResponse callers as a list
 * through getResults.
 */
package velrato.android.common.domain.api.club.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.common.domain.api.club.jsonmodel.ClubV0JsonModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@JsonObject
public class ClubSingleV0ApiResponse extends BaseApiResponse<ClubV0JsonModel> {
    /**
     * Single JSON object for Club V0.
     */
    @JsonField
    public ClubV0JsonModel result;

    @NotNull
    @Override
    public List<ClubV0JsonModel> getResults() {
        // Builds a new list on each call: one element when result is set, an empty list when it is
        // null, so callers can treat a single-object reply like the list replies.
        ArrayList<ClubV0JsonModel> resultList = new ArrayList<>();
        if (result != null) {
            resultList.add(result);
        }

        return resultList;
    }
}
