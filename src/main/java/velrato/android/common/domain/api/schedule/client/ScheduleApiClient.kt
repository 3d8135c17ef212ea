/*
 * Retrofit calls for a club's schedule: the events in a range of days and the options for
 * filtering them.
 */
package velrato.android.common.domain.api.schedule.client

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import velrato.android.common.domain.api.schedule.response.ScheduleEventRangeGetResponse
import velrato.android.common.domain.api.schedule.response.ScheduleFilterGetResponse

/** The club schedule: events of a range of days ("yyyy-MM-dd", both included) and the filter options. */
interface ScheduleApiClient {
    /**
     * When memberId is null, Retrofit leaves member_id out of the query.
     */
    @GET("v1/club/{club_id}/events")
    suspend fun getEventsInRange(@Path("club_id") clubId: Long, @Query("from") fromDay: String, @Query("to") toDay: String,
                                 @Query("member_id") memberId: Long?): Response<ScheduleEventRangeGetResponse>

    /**
     * Takes only the club id; the answer is parsed into ScheduleFilterGetResponse.
     */
    @GET("v1/club/{club_id}/schedule/filters")
    suspend fun getScheduleFilterOptions(@Path("club_id") clubId: Long): Response<ScheduleFilterGetResponse>
}
