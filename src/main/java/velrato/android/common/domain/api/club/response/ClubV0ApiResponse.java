/*
 * Response body holding a list of ClubV0JsonModel under result, plus the BaseApiResponse fields.
 */
package velrato.android.common.domain.api.club.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.common.domain.api.club.jsonmodel.ClubV0JsonModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@JsonObject
public class ClubV0ApiResponse extends BaseApiResponse<ClubV0JsonModel> {
    @JsonField
    public List<ClubV0JsonModel> result;

    /**
     * Hands back the parsed list object itself, not a copy.
     */
    @NotNull
    @Override
    public List<ClubV0JsonModel> getResults() {
        return result;
    }
}
