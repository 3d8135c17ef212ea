package velrato.android.virtuagym.presentation.screen.schedule.overview.model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.schedule.jsonmodel.SchedeleEventJsonModelRetroFit
import velrato.android.virtuagym.domain.api.schedule.requester.ScheduleRequester
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

/**
 * Loads the class schedule (club events) of whole days from the API: the schedule screen asks for the events
 * of the club it shows, the explore card for the active club's next days.
 * A failed call throws (HttpException), and callers log it and show what they have.
 */
class ScheduleRetrieveInteractor @Inject constructor() {

    @Inject lateinit var apiClient: RetrofitApiClient
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var scheduleRequester: ScheduleRequester

    /** [clubId]'s events (0: the active club's) from the day of [from] through the day of [to]; the schedule screen passes the club it shows. */
    suspend fun retrieveEventsInRange(clubId: Long, from: Timestamp, to: Timestamp): List<SchedeleEventJsonModelRetroFit> =
        retrieve(if (clubId > 0L) clubId else userDetails.activeClubId, from, to)

    /** [clubId]'s events from the day of [from] through the day of [to]. */
    suspend fun retrieve(clubId: Long, from: Timestamp, to: Timestamp, viewedMemberId: Long = 0L): List<SchedeleEventJsonModelRetroFit> =
        withContext(Dispatchers.IO) {
            val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val response = apiClient.scheduleApi.getEventsInRange(
                clubId,
                dayFormat.format(from.toDate()),
                dayFormat.format(to.toDate()),
                if (viewedMemberId > 0L) viewedMemberId else null,
            )
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
            response.body()?.result ?: emptyList()
        }
}
