/*
 * Plain data holder the settings mapper fills: a club id plus the home-screen styling and the list
 * of navigation items.
 */
package velrato.android.common.domain.api.clubsettings.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.jsonModel.JsonModel;

import java.util.List;

@JsonObject
public class ClubAppSettingsJsonModel implements JsonModel {

    @JsonField
    public long clubId;

    @JsonField
    public CustomHomeScreenSettingsJsonModel customHomeScreenSettings;

    /**
     * Stays null when the key is absent or its value is not an array.
     */
    @JsonField
    public List<NavigationItemJsonModel> navigationItems;
}
