/*
 * Holds one club record as public mutable fields whose names are the exact JSON keys the mapper
 * reads and writes.
 */
package velrato.android.common.domain.api.club.jsonmodel;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.jsonModel.JsonModel;

import java.util.List;

@JsonObject
public class ClubV1JsonModel implements JsonModel {

    @Nullable @JsonField public String accent_color;
    @JsonField public String android_application_id;
    @Nullable @JsonField public String background;
    @Nullable @JsonField public String city;
    /**
     * Primitives stay 0 when the key is missing or cannot be converted, and they are always
     * serialized.
     */
    @JsonField public int club_id;
    @Nullable @JsonField public String club_info_cover_image;
    @Nullable @JsonField public String club_info_link;
    @Nullable @JsonField public String color;
    @JsonField public String country_code;
    @Nullable @JsonField public String description;
    @JsonField public String domain;
    @Nullable @JsonField public String email;
    @Nullable @JsonField public String fb_page;
    @JsonField public String formatted_address;
    @JsonField public ClubLocationJsonModel gps_location;
    @Nullable @JsonField public String gradient_dark;
    @Nullable @JsonField public String gradient_light;
    @JsonField public String ios_app_id;
    @JsonField public String lang;
    @Nullable @JsonField public String logo;
    @JsonField public String name;
    @Nullable @JsonField public String opening_notes;
    /**
     * Null when the key is missing or its value is not an array. When present, the list may hold
     * null entries for elements that were not objects.
     */
    @Nullable @JsonField public List<ClubOpeningPeriodJsonModel> opening_periods;
    @Nullable @JsonField public String phone;
    @JsonField public int portal_group_id;
    @Nullable @JsonField public String print_logo;
    @Nullable @JsonField public String pro_link;
    @Nullable @JsonField public List<ClubServiceJsonModel> services;
    @JsonField public String street_name;
    @JsonField public long timestamp_edit;
    @JsonField public String url_id;
    @Nullable @JsonField public String website;
    @Nullable @JsonField public String zipcode;
}
