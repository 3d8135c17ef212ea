/*
 * Response model for a payload whose "result" holds a single schedule event object rather than an
 * array. getResults wraps that event into the list form that BaseApiResponse requires.
 */
package velrato.android.virtuagym.domain.api.schedule.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.virtuagym.domain.model.schedule.ScheduleEventJsonModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@JsonObject
public class ScheduleEventDetailApiResponse extends BaseApiResponse<ScheduleEventJsonModel> {

    @JsonField(name = "result")
    public ScheduleEventJsonModel event;

    @Override
    public @NotNull List<ScheduleEventJsonModel> getResults() {
        // A new list is built on each call, so changes to it never touch the stored event.
        List<ScheduleEventJsonModel> list = new ArrayList<>();
        // A missing "result" gives an empty list rather than a list holding null: no event yields
        // size 0, one event yields size 1.
        if (event != null) {
            list.add(event);
        }
        return list;
    }
}
