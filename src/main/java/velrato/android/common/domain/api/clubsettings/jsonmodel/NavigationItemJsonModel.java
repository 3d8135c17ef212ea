/*
 * Describes one navigation entry: its id, integer flags, home-screen label, order, visibility and
 * pictures, plus a separate link for each platform.
 */
package velrato.android.common.domain.api.clubsettings.jsonmodel;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.jsonModel.JsonModel;

@JsonObject
public class NavigationItemJsonModel implements JsonModel {

    @JsonField
    public long navigationItemId;

    /**
     * An integer flag rather than a boolean, and 0 when the key is missing.
     */
    @JsonField
    public int proOnly;

    @JsonField
    public int deleted;

    @JsonField
    public int homeScreenOrder;

    @JsonField
    public boolean homeScreenVisible;

    /**
     * Left null when the key is absent or its value is a JSON null.
     */
    @Nullable
    @JsonField
    public String homeScreenLabel;

    @JsonField
    @Optional
    public String webLinkAuthenticationMethod;

    @Nullable
    @JsonField
    public String homeScreenPictureAndroid;

    @Nullable
    @JsonField
    public String homeScreenPictureIos;

    @JsonField
    @Optional
    public String itemBackgroundColor;

    @JsonField
    public String iosLink;

    @JsonField
    public String androidLink;
}
