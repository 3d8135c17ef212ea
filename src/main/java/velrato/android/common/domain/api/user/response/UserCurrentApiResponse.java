/*
 * Response model for the current-user call. It holds one user and exposes it through the
 * list-based results contract of the base response.
 */
package velrato.android.common.domain.api.user.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.common.domain.api.user.jsonmodel.UserJsonModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@JsonObject
public class UserCurrentApiResponse extends BaseApiResponse<UserJsonModel> {
    @JsonField
    public UserJsonModel user;

    @NotNull
    @Override
    public List<UserJsonModel> getResults() {
        ArrayList<UserJsonModel> results = new ArrayList<>();
        if (user != null) {
            results.add(user);
        }
        return results;
    }
}
