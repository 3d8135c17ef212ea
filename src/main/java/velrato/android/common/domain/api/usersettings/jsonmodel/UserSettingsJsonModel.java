/*
 * Holds a user's thirteen settings as ints, which the generated mapper reads from and writes to
 * snake_case JSON keys.
 */
package velrato.android.common.domain.api.usersettings.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.jsonModel.JsonModel;

@JsonObject
public class UserSettingsJsonModel implements JsonModel {
    /**
     * Every field starts at 0, and parsing only assigns keys present in the input, so a missing
     * key stays 0.
     */
    @JsonField
    public int addNutritionExerciseCalories = 0;
    
    @JsonField
    public int avatarType = 0;
    
    @JsonField
    public int pushScheduleEventBooking = 0;
    
    @JsonField
    public int pushSocialAchievement = 0;
    
    @JsonField
    public int pushSocialCommentAfterBlog = 0;
    
    @JsonField
    public int pushSocialCommentAfterBlogComment = 0;
    
    @JsonField
    public int pushSocialCommentAfterGroupComment = 0;
    
    @JsonField
    public int pushSocialCommentAfterGroupMsg = 0;
    
    @JsonField
    public int pushSocialLikes = 0;
    
    @JsonField
    public int pushSocialNewFollower = 0;
    
    @JsonField
    public int pushSocialNewGroupMsg = 0;
    
    @JsonField
    public int pushSocialPrivateMessage = 0;
    
    @JsonField
    public int pushSocialProfileReaction = 0;
    
    /**
     * The mapper creates instances with this no-argument constructor before filling their fields.
     */
    public UserSettingsJsonModel() {
        super();
    }
}
