/*
 * Field holder for one group as the API sends it. Its mapper uses snake_case JSON keys for the
 * camelCase fields, for example nrMembers as nr_members. The mapper shown handles every String
 * field the same way: it reads it as possibly null and leaves it out of the output when null,
 * whatever the Nullable or Optional mark on the field.
 */
package velrato.android.common.domain.api.group.jsonmodel;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.jsonModel.JsonModel;

/**
 * JSON model corresponding to the Group format of the API.
 */
@JsonObject
public class GroupJsonModel implements JsonModel {

    @JsonField
    public String name;

    @Nullable
    @JsonField
    public String descr;

    @JsonField
    @Optional
    public String avatar;

    @JsonField
    public String headerImage;

    @JsonField
    public int groupId;

    @JsonField
    public int allowedToComment;

    @JsonField
    public boolean allowedToPost;

    @JsonField
    public boolean joinable;

    @JsonField
    @Optional
    public String clubId;

    @JsonField
    public boolean joined;

    @JsonField
    public int nrMembers;

    @JsonField
    public boolean pendingInvitation;

    @JsonField
    public String language;

}
