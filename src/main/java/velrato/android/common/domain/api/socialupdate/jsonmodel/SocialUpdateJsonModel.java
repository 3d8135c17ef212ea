/*
 * Holds one social update as public fields that LoganSquare fills and writes under snake_case JSON
 * keys, for example nrComments as nr_comments.
 */
package velrato.android.common.domain.api.socialupdate.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.jsonModel.JsonModel;

import java.util.ArrayList;
import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class SocialUpdateJsonModel implements JsonModel {

    @JsonField
    public int updateId;
    @JsonField
    public int userId;
    @JsonField
    public String userDisplayname;
    @JsonField
    public String userAvatar;
    @JsonField
    public int nrLikes;
    @JsonField
    public int nrComments;
    /**
     * userLiked is an int rather than a boolean; the mapper reads a JSON true as 1 and false as 0.
     */
    @JsonField
    public int userLiked;
    @JsonField
    public String message;
    @JsonField
    public boolean commentsAllowed;
    @JsonField
    @JsonModel.Optional
    public int messageId;
    /**
     * Strings default to empty here, but a JSON null for the key replaces the default with null
     * during parsing; an absent key keeps it.
     */
    @JsonField
    public String image = "";
    @JsonField
    public int timestamp;
    @JsonField
    public String detailTitle = "";
    @JsonField
    public String detailSubtitle = "";
    @JsonField
    public String detailText = "";
    @JsonField
    public String detailImage = "";
    @JsonField
    public String appLink = "";
    @JsonField
    public String highlightedMsgText = "";
    @JsonField
    public String highlightedMsgAppLink = "";
    @JsonField
    public int order;
    /**
     * If the key is absent, this empty list survives parsing; if the key is present but its value
     * isn't an array, the field becomes null.
     */
    @JsonField
    public List<ActivityPreview> activityPreviews = new ArrayList<>();
    @JsonField
    public String comment = "";
    @JsonField
    public int commentUserId = 0;
    @JsonField
    public String commentUserAvatar = "";
    @JsonField
    public String commentUserDisplayname = "";
    @JsonField
    public int commentTimestamp = 0;
    @JsonField
    public int imageWidth = 0;
    @JsonField
    public int imageHeight = 0;
    @JsonField
    public boolean postedByEmployee = false;
}
