/*
 * Response envelope on BaseApiResponse that adds one nested privacy-settings object. It is read
 * from the user_privacy_settings key and left null when that key is missing or null.
 */
package velrato.android.common.domain.api.userprivacy.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.common.domain.api.userprivacy.jsonmodel.UserPrivacyJsonModel;

@JsonObject
public class UserPrivacyApiResponse extends BaseApiResponse<UserPrivacyJsonModel> {

    @JsonField(name = "user_privacy_settings") public UserPrivacyJsonModel privacySettings;
}
