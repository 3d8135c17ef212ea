/*
 * Response model that LoganSquare fills from JSON. The "result" array becomes a list of schedule
 * events, exposed through the BaseApiResponse getResults contract.
 */
package velrato.android.virtuagym.domain.api.schedule.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.virtuagym.domain.model.schedule.ScheduleEventJsonModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@JsonObject
public class ScheduleEventApiResponse extends BaseApiResponse<ScheduleEventJsonModel> {

    @JsonField(name = "result")
    public List<ScheduleEventJsonModel> results;

    @Override
    public @NotNull List<ScheduleEventJsonModel> getResults() {
        // Returns the stored list itself rather than a copy, so callers see the same object.
        return results;
    }
}
