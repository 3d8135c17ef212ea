/*
 * Compact user record read from API JSON. Each JsonField name gives the key its field maps to, and
 * absent keys leave the defaults of 0, false or null.
 */
package velrato.android.common.domain.api.usercompact.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.jsonModel.JsonModel;

@JsonObject
public class UserCompactJsonModel implements JsonModel {

    @JsonField(name = "user_id")
    public int userId;

    @JsonField(name = "is_online")
    public boolean isOnline;

    @JsonField(name = "user_avatar")
    public String avatar;

    @JsonField(name = "user_displayname")
    public String displayName;
}
