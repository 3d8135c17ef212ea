/*
 * Plain data holder for one club membership entry of a user, read and written by LoganSquare
 * through its public @JsonField fields, each keyed by its snake_case name such as club_id.
 */
package velrato.android.common.domain.api.user.jsonmodel;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.jsonModel.JsonModel;

@JsonObject
public class UserClubMemberJsonModel implements JsonModel {

    @JsonField
    public Long clubId;

    @JsonField
    public Long superClubId;

    @JsonField
    public Long memberId;

    @JsonField
    @Nullable
    public String ownMemberId;

    @JsonField
    @Nullable
    public String externalMemberId;

    @JsonField
    @Nullable
    public Boolean memberPro;

}
