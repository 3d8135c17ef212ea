/*
 * Response body whose results list holds the settings models read from the JSON key "result"; its
 * other response fields come from BaseApiResponse.
 */
package velrato.android.common.domain.api.clubsettings.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.common.domain.api.clubsettings.jsonmodel.ClubAppSettingsJsonModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * API response holding the club app settings.
 */
@JsonObject
public class ClubAppSettingsApiResponse extends BaseApiResponse<ClubAppSettingsJsonModel> {

    /**
     * Set from the key "result", not "results"; it stays null when that key is absent or not an
     * array.
     */
    @JsonField
    public List<ClubAppSettingsJsonModel> results;

    @NotNull
    @Override
    public List<ClubAppSettingsJsonModel> getResults() {
        return results;
    }
}
