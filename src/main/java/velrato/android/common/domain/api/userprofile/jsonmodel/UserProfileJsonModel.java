/*
 * Holds one user's profile as bound by LoganSquare. Each field maps to the key in its @JsonField
 * name, or to its own field name when no name is given, as for city, gender and pro. Other strings
 * start as null, numbers as 0 and flags as false.
 */
package velrato.android.common.domain.api.userprofile.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.jsonModel.JsonModel;

@JsonObject
public class UserProfileJsonModel implements JsonModel {

    /**
     * These empty-string defaults survive only when the key is absent, since a JSON null sets them
     * to null.
     */
    @JsonField public String city = "";
    @JsonField public String country = "";

    @JsonField(name = "cover_photo") public String coverPhoto;

    @JsonField(name = "fitness_points") public long fitnessPoints;
    @JsonField public String gender;
    @JsonField(name = "is_online") public boolean isOnline;
    @JsonField(name = "nr_likes") public int nrLikes;
    @JsonField(name = "privacy_contact") public boolean privacyContact;
    @JsonField public int pro;
    @JsonField(name = "total_kcal") public long totalKcal;
    @JsonField(name = "total_km") public long totalKm;
    @JsonField(name = "total_min") public long totalMin;
    @JsonField(name = "user_avatar") public String userAvatar;
    @JsonField(name = "user_displayname") public String userDisplayName;
    @JsonField(name = "user_following") public boolean userFollowing;
    @JsonField(name = "user_id") public int userId;
    @JsonField(name = "user_liked") public boolean userLiked;
}
