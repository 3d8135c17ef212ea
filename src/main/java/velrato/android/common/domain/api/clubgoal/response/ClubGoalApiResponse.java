package velrato.android.common.domain.api.clubgoal.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.common.domain.api.clubgoal.ClubGoalJsonModel;

/**
 * Answer of GET club/{id}/goals: the club's goals under "result" (parsed by the hand-written
 * ClubGoalApiResponse$$JsonObjectMapper).
 */
@JsonObject
public class ClubGoalApiResponse extends BaseApiResponse<ClubGoalJsonModel> {

    public List<ClubGoalJsonModel> result;

    @NotNull
    @Override
    public List<ClubGoalJsonModel> getResults() {
        return result;
    }
}
