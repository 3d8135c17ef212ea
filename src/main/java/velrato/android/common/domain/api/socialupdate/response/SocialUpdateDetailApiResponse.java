/*
 * Holds the response for a single social update and fits it to the list-based BaseApiResponse
 * contract by wrapping the one result.
 */
package velrato.android.common.domain.api.socialupdate.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.common.domain.api.socialupdate.jsonmodel.SocialUpdateJsonModel;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@JsonObject
public class SocialUpdateDetailApiResponse extends BaseApiResponse<SocialUpdateJsonModel> {
    @Override
    public @NotNull List<SocialUpdateJsonModel> getResults() {
        // Collections.singletonList returns a fixed one-element list, so callers can read it but
        // cannot add or remove items.
        return Collections.singletonList(result);
    }

    @JsonField
    public SocialUpdateJsonModel result;
}
