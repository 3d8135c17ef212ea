/*
 * Ties the generic API response parser to schedule event responses, whose models are
 * ScheduleEventJsonModel, as in the detail parser.
 */
package velrato.android.virtuagym.domain.api.schedule.response;

import javax.inject.Inject;

import velrato.android.common.data.json.ApiResponseParser;
import velrato.android.virtuagym.domain.model.schedule.ScheduleEventJsonModel;

public class ScheduleEventApiResponseParser extends ApiResponseParser<ScheduleEventApiResponse, ScheduleEventJsonModel> {

    @Inject
    public ScheduleEventApiResponseParser() {
    }

    /**
     * Returns the class object that the erased generic parameter cannot provide at runtime.
     */
    @Override
    public Class<ScheduleEventApiResponse> getApiResponseType() {
        return ScheduleEventApiResponse.class;
    }
}
