/*
 * Holds one user's profile, settings, totals and club links as public fields that LoganSquare's
 * mapper reads and writes, each keyed by the snake_case form of its name except userId. Primitive
 * fields fall back to 0 or false when a key is missing or JSON null, while reference and list
 * fields stay null.
 */
package velrato.android.common.domain.api.user.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.jsonModel.JsonModel;

import java.util.List;

@JsonObject
public class UserJsonModel implements JsonModel {
    /**
     * Read from and written to the JSON key "id", not "user_id".
     */
    @JsonField
    public long userId;

    @JsonField
    public String username;

    @JsonField
    public String usernameUrl;

    @JsonField
    public String email;

    @JsonField
    public String firstname;

    @JsonField
    public String lastname;

    @JsonField
    public String timezone;

    @JsonField
    public int activated;

    @JsonField
    public long timestampEdit;

    @JsonField
    public String city;

    @JsonField
    public String country;

    @JsonField
    public String birthday;

    @JsonField
    public List<Integer> clubIds;

    @JsonField
    public String coverPhoto;

    @JsonField
    public String userAvatar;

    @JsonField
    public boolean hasCoach;

    @JsonField
    public long totalKcal;

    @JsonField
    public long totalMin;

    @JsonField
    public long totalKm;

    @JsonField
    public int nrLikes;

    @JsonField
    public int nrFollowers;

    @JsonField
    public int nrFollowing;

    @JsonField
    public String lengthUnit;

    @JsonField
    public String weightUnit;

    @JsonField
    public String language;

    @JsonField
    public String contentLanguage;

    @JsonField
    public String gender;

    @JsonField
    public int pro;

    @JsonField
    public List<String> selectedBodymetrics;

    @JsonField
    public float length;

    @JsonField
    public float weight;

    @JsonField
    public List<Integer> coachClubIds;

    @JsonField
    public List<Integer> adminClubIds;

    @JsonField
    public List<Integer> employeeClubIds;

    @JsonField
    public long fitnessPoints;

    /**
     * Each entry is a nested object mapped by UserClubMemberJsonModel's mapper; a non-array value
     * leaves this field null.
     */
    @JsonField
    @JsonModel.Optional
    public List<UserClubMemberJsonModel> memberIds;
}
