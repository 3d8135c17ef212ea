/*
 * Fetches booked club events from the fitness API page by page and maps each page to domain
 * ClubEvent objects. getBookedClubEvents starts from the last sync timestamp stored for booked
 * club events. loadAllPages then keeps requesting, passing the modified time of the previous
 * page's last event, until a page comes back short. Every page is appended to one shared list,
 * which is returned at the end.
 */
package velrato.android.virtuagym.domain.api.clubevent.requester

import com.belvevia.certificatetransparency.ViewRxDataHelpers
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.domain.api.FitnessApiClient
import velrato.android.virtuagym.domain.api.clubevent.response.ClubEventGetResponse
import velrato.android.virtuagym.domain.model.clubevent.ClubEvent
import velrato.android.virtuagym.domain.model.clubevent.ClubEventMapper
import velrato.android.virtuagym.domain.sync.timestamptracker.SyncTimestampTracker
import retrofit2.Response
import javax.inject.Inject

open class ClubEventRequester @Inject constructor() : ApiRequester() {

    @Inject lateinit var fitnessApiClient: FitnessApiClient
    @Inject lateinit var mapper: ClubEventMapper

    /**
     * Open so the page request can be replaced; the last two API arguments are always passed as
     * null here.
     */
    open suspend fun requestClubEventPage(userId: Long, pageSize: Int, modifiedSince: Long): Response<ClubEventGetResponse> {
        return fitnessApiClient.clubEventApi.get(userId, pageSize, modifiedSince, null, null)
    }

    /**
     * Loads the entire list of booked club events via successive requests that get the data in pages.
     */
    suspend fun getBookedClubEvents(userId: Long): List<ClubEvent> {
        val pageSize = 500
        return loadAllPages(ArrayList(), userId, pageSize, getLastSyncTimestamp().toMillis())
    }

    suspend fun loadAllPages(events: MutableList<ClubEvent>, userId: Long, pageSize: Int, modifiedSince: Long): List<ClubEvent> {
        val apiPage = requestClubEventPage(userId = userId, pageSize = pageSize, modifiedSince =modifiedSince)
        val domainPage: List<ClubEvent> = ViewRxDataHelpers.mapListResult(apiPage, mapper)
        events.addAll(domainPage)

        // A full page means more results may remain. With a page size of 500, a page of 500 events
        // triggers another request, while a page of 320 or 0 ends the recursion.
        return if (domainPage.size != pageSize) {
            // This was the last page of results.
            events
        } else {
            // The next request's modifiedSince comes from the last event of this page.
            val latestModified = domainPage.last().modified
            loadAllPages(events = events, userId = userId, pageSize = pageSize, modifiedSince = latestModified.toMillis())
        }
    }

    open fun getLastSyncTimestamp(): Timestamp {
        return SyncTimestampTracker.getLastSyncTimestamp(SyncTimestampTracker.Options.BOOKED_CLUB_EVENT)
    }

    companion object
}
