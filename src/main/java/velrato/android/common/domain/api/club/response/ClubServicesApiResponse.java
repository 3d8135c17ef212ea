/*
 * Response body carrying a list of ClubServiceJsonModel under result, with the other fields from
 * BaseApiResponse.
 */
package velrato.android.common.domain.api.club.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.common.domain.api.club.jsonmodel.ClubServiceJsonModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@JsonObject
public class ClubServicesApiResponse extends BaseApiResponse<ClubServiceJsonModel> {

    @JsonField
    public List<ClubServiceJsonModel> result;

    /**
     * Returns the very list object that parsing stored, not a copy, so changes made through it
     * show in result.
     */
    @NotNull
    @Override
    public List<ClubServiceJsonModel> getResults() {
        return result;
    }
}
