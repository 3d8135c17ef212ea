package velrato.android.common.domain.api.club.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.common.domain.api.club.jsonmodel.ClubV1JsonModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Wraps a list of V1 clubs under "result".
 */
@JsonObject
public class ClubV1ApiResponse extends BaseApiResponse<ClubV1JsonModel> {

    @JsonField
    public List<ClubV1JsonModel> result;

    /**
     * The list is returned as parsed; it is empty when "result" is absent or not an array.
     */
    @NotNull
    @Override
    public List<ClubV1JsonModel> getResults() {
        return result != null ? result : new ArrayList<>();
    }
}
