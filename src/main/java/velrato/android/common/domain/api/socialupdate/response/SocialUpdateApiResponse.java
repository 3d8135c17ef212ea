/*
 * Holds a list-style social update response; the shared response fields come from BaseApiResponse
 * and parsing is done by the companion $$JsonObjectMapper.
 */
package velrato.android.common.domain.api.socialupdate.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.common.domain.api.socialupdate.jsonmodel.SocialUpdateJsonModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@JsonObject
public class SocialUpdateApiResponse extends BaseApiResponse<SocialUpdateJsonModel> {
    @Override
    @NotNull
    public List<SocialUpdateJsonModel> getResults() {
        return results;
    }

    /**
     * The mapper fills this from the JSON key "result", not "results", so changing the key means
     * changing the mapper too.
     */
    @JsonField
    public List<SocialUpdateJsonModel> results;
}
