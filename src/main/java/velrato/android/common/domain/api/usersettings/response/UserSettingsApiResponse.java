/*
 * LoganSquare model for the user settings response, giving the generic base response a typed
 * result.
 */
package velrato.android.common.domain.api.usersettings.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.common.domain.api.usersettings.jsonmodel.UserSettingsJsonModel;

@SuppressWarnings("checkstyle:MemberName")
@JsonObject
public class UserSettingsApiResponse extends BaseApiResponse<UserSettingsJsonModel> {

    /**
     * Filled from the JSON key result; stays null when that key is absent.
     */
    @JsonField
    public UserSettingsJsonModel result;
}
