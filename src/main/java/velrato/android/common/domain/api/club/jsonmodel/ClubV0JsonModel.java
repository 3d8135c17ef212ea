/*
 * Holds one club record decoded from JSON, with one public field per key whose name equals the
 * key; its mapper reads and writes these fields directly.
 */
package velrato.android.common.domain.api.club.jsonmodel;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.jsonModel.JsonModel;

import java.util.List;

@JsonObject
public class ClubV0JsonModel implements JsonModel {

    @Nullable
    @JsonField
    public String accent_color;

    @Nullable
    @JsonField
    public String affiliate_shop_link;

    @JsonField
    public String android_application_id;

    @Nullable
    @JsonField
    public String background;

    @Nullable
    @JsonField
    public String city;

    @Nullable
    @JsonField
    public String classes_link;

    @Nullable
    @JsonField
    public String club_info_cover_image;

    @Nullable
    @JsonField
    public String club_info_link;

    @Nullable
    @JsonField
    public CoachMembershipJsonModel coach_app_membership;

    @Nullable
    @JsonField
    public String color;

    @JsonField
    public String country_code;

    @Nullable
    @JsonField
    public String currency_sign;

    @Nullable
    @JsonField
    public String description;

    @JsonField
    public String domain;

    @Nullable
    @JsonField
    public String email;

    @Nullable
    @JsonField
    public List<String> enabled_devices;

    @Nullable
    @JsonField
    public String fb_page;

    @JsonField
    public ClubFeatureJsonModel features;

    @JsonField
    public String formatted_address;

    @JsonField
    public ClubLocationJsonModel gps_location;

    @Nullable
    @JsonField
    public String gradient_dark;

    @Nullable
    @JsonField
    public String gradient_light;

    /**
     * A primitive, so a missing or JSON-null key reads as 0, and the value is always written back
     * out.
     */
    @JsonField
    public int id;

    @JsonField
    public String ios_app_id;

    /**
     * The boxed Boolean has three states: true, false, or null when the key is absent or JSON
     * null.
     */
    @Nullable
    @JsonField
    public Boolean is_freemium_coaching;

    @Nullable
    @JsonField
    public Boolean is_nonfitness;

    @JsonField
    public String lang;

    @Nullable
    @JsonField
    public String logo;

    @JsonField
    public String name;

    @Nullable
    @JsonField
    public String opening_notes;

    /**
     * Null unless the JSON value is an array; [] gives an empty list, and non-object elements
     * become null entries.
     */
    @Nullable
    @JsonField
    public List<ClubOpeningPeriodJsonModel> opening_periods;

    @Nullable
    @JsonField
    public String phone;

    /**
     * Same 0 default as id.
     */
    @JsonField
    public int portal_group_id;

    @Nullable
    @JsonField
    public String print_logo;

    @Nullable
    @JsonField
    public String pro_link;

    @Nullable
    @JsonField
    public List<ClubServiceJsonModel> services;

    @JsonField
    public String street_name;

    @Nullable
    @JsonField
    public List<ClubSubscribedContentJsonModel> subscribed_content;

    /**
     * Boxed, so absence or JSON null stays null rather than 0.
     */
    @Nullable
    @JsonField
    public Long superclub_id;

    /**
     * A primitive long: absence or null reads as 0, and the value is always serialized.
     */
    @JsonField
    public long timestamp_edit;

    @JsonField
    public String url_id;

    @Nullable
    @JsonField
    public String website;

    @Nullable
    @JsonField
    public String zipcode;
}
