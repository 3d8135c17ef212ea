/*
 * Holds the home-screen styling that the settings mapper reads and writes: text alignment, tile
 * layout and shape, and background colors, image and overlay.
 */
package velrato.android.common.domain.api.clubsettings.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.jsonModel.JsonModel;

@JsonObject
public class CustomHomeScreenSettingsJsonModel implements JsonModel {

    @JsonField
    public String horizontalTextAlignment;

    /**
     * 0 when items_per_row is missing or null.
     */
    @JsonField
    public int itemsPerRow;

    @JsonField
    @Optional
    public String homescreenTileBorderColor;

    @JsonField
    public boolean textShadowEnabled;

    @JsonField
    public String homescreenItemsShape;

    @JsonField
    @Optional
    public String headerBackgroundType;

    @JsonField
    @Optional
    public String backgroundColor;

    @JsonField
    @Optional
    public String backgroundImage;

    /**
     * Primitive, so a missing use_background_image reads as false rather than null.
     */
    @JsonField
    @Optional
    public boolean useBackgroundImage;

    @JsonField
    @Optional
    public String backgroundOverlayColor;

    /**
     * Boxed, so a missing or null opacity stays null, unlike the primitive fields.
     */
    @JsonField
    @Optional
    public Float backgroundOverlayOpacity;

}
