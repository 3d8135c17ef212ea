/*
 * Plain data holder for one activity preview, whose public fields LoganSquare maps to snake_case
 * JSON keys such as act_id and thumb_female; it is also Serializable for Java serialization.
 */
package velrato.android.common.domain.api.socialupdate.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ActivityPreview implements Serializable {

    @JsonField
    public int actId;
    @JsonField
    public String type;
    @JsonField
    public String name;
    @JsonField
    public String reps;
    @JsonField
    public int duration = 0;
    @JsonField
    public int steps = 0;
    @JsonField
    public String thumb;
    @JsonField
    public String thumbFemale;
}
