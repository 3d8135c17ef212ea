/*
 * Declares the schedule requester as an ApiRequester subclass whose collaborators arrive by field
 * injection after construction.
 */
package velrato.android.virtuagym.domain.api.schedule.requester

import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.virtuagym.domain.api.schedule.response.ScheduleEventDetailApiResponseParser
import javax.inject.Inject

/**
 * Requests of the club schedule and its events.
 */
class ScheduleRequester @Inject constructor() : ApiRequester() {

    /**
     * These lateinit fields stay unset until the injector fills them, so reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var scheduleEventDetailApiResponseParser: ScheduleEventDetailApiResponseParser
    @Inject lateinit var dateFormatter: DateFormatter
    @Inject lateinit var retrofitApiClient: RetrofitApiClient
}
