/*
 * Ties the generic API response parser to schedule event detail responses, sharing
 * ScheduleEventJsonModel with ScheduleEventApiResponseParser.
 */
package velrato.android.virtuagym.domain.api.schedule.response;

import javax.inject.Inject;

import velrato.android.common.data.json.ApiResponseParser;
import velrato.android.virtuagym.domain.model.schedule.ScheduleEventJsonModel;

public class ScheduleEventDetailApiResponseParser extends ApiResponseParser<ScheduleEventDetailApiResponse, ScheduleEventJsonModel> {

    @Inject
    public ScheduleEventDetailApiResponseParser() {
    }

    /**
     * Only this response class differs from the event parser; it is given explicitly because
     * generics are erased at runtime.
     */
    @Override
    public Class<ScheduleEventDetailApiResponse> getApiResponseType() {
        return ScheduleEventDetailApiResponse.class;
    }
}
