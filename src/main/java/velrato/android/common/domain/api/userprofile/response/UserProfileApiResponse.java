/*
 * Holds a single-profile API response and exposes its one result through the list-shaped
 * getResults of BaseApiResponse.
 */
package velrato.android.common.domain.api.userprofile.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.common.domain.api.userprofile.jsonmodel.UserProfileJsonModel;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@JsonObject
public class UserProfileApiResponse extends BaseApiResponse<UserProfileJsonModel> {
    @JsonField
    public UserProfileJsonModel result;
    
    @Override
    @NotNull
    public List<UserProfileJsonModel> getResults() {
        // singletonList accepts null, so a response without a result yields a list holding one
        // null element rather than an empty list.
        return Collections.singletonList(result);
    }
    
    public UserProfileApiResponse() {
        super();
    }
}
