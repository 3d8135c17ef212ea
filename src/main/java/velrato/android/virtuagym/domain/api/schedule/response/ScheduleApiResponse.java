/*
 * Response model that LoganSquare fills from JSON. The "result" array becomes a list of schedules,
 * and getResults exposes that list in the form BaseApiResponse defines.
 */
package velrato.android.virtuagym.domain.api.schedule.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.virtuagym.domain.model.schedule.ScheduleJsonModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@JsonObject
public class ScheduleApiResponse extends BaseApiResponse<ScheduleJsonModel> {

    @JsonField(name = "result")
    public List<ScheduleJsonModel> results;

    @Override
    public @NotNull List<ScheduleJsonModel> getResults() {
        // Returns the stored list itself rather than a copy.
        return results;
    }
}
