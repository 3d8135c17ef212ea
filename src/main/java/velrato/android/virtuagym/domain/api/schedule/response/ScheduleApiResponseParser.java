/*
 * Ties the generic API response parser to schedule responses whose models are ScheduleJsonModel.
 */
package velrato.android.virtuagym.domain.api.schedule.response;

import javax.inject.Inject;

import velrato.android.common.data.json.ApiResponseParser;
import velrato.android.virtuagym.domain.model.schedule.ScheduleJsonModel;

public class ScheduleApiResponseParser extends ApiResponseParser<ScheduleApiResponse, ScheduleJsonModel> {

    @Inject
    public ScheduleApiResponseParser() {
    }

    /**
     * Supplies the response class that type erasure removes from the generic parameters at
     * runtime.
     */
    @Override
    public Class<ScheduleApiResponse> getApiResponseType() {
        return ScheduleApiResponse.class;
    }
}
