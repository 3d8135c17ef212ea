/*
 * Holds one comment as plain public fields that the generated mapper fills from snake_case JSON
 * keys and writes back. Primitive fields keep 0 or false when their key is absent.
 */
package velrato.android.common.domain.api.comment.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.jsonModel.JsonModel;

@JsonObject
public class CommentJsonModel implements JsonModel {

    @JsonField
    public long commentId;

    @JsonField
    public String comment;

    @JsonField
    public String userAvatar;

    @JsonField
    public String userDisplayName;

    @JsonField
    public int timestamp;

    @JsonField
    public int userId;

    @JsonField
    public int nrLikes;

    @JsonField
    public int userLiked;

    @JsonField
    @Optional
    public boolean postedByEmployee;
}
