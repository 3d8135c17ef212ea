/*
 * Fetches, creates and updates member notes through the club member note API, running every
 * request on the IO dispatcher via safeApiCall. The read path fetches raw notes and maps them to
 * domain notes. The write paths turn a note into a JSON request body with the same mapper and send
 * it under the note's clubId. The injected mapper and coachApiClient must be set before any call.
 */
package velrato.android.coaching.domain.api.note.requester

import com.belvevia.certificatetransparency.ViewRxDataHelpers
import velrato.android.coaching.domain.api.CoachApiClient
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.coaching.domain.model.note.MemberNote
import velrato.android.coaching.domain.model.note.MemberNoteMapper
import velrato.android.common.data.api.requester.ApiRequester
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class MemberNoteApiRequester @Inject constructor(): ApiRequester() {

    @Inject
    lateinit var mapper: MemberNoteMapper

    @Inject
    lateinit var coachApiClient: CoachApiClient

    suspend fun get(coachClient: CoachClient): List<MemberNote> {
        return safeApiCall {
            // The non-null assertion throws if the client has no memberId, and the exception
            // reaches the caller like any other failure.
            val getResponse = coachApiClient.clubMemberNoteApi.getNotes(clubId = coachClient.clubId, memberId = coachClient.memberId!!)
            // Maps the raw response to domain notes using the mapper
            ViewRxDataHelpers.mapListResult(getResponse, mapper)
        }
    }

    suspend fun post(note: MemberNote) {
        safeApiCall {
            val body = mapper.toJsonRequestBody(note)
            coachApiClient.clubMemberNoteApi.post(note.clubId, body)
        }
    }

    /**
     * Unlike post, put sends to the update endpoint, but both discard the API's return value.
     */
    suspend fun put(note: MemberNote) {
        safeApiCall {
            val body = mapper.toJsonRequestBody(note)
            coachApiClient.clubMemberNoteApi.put(note.clubId, body)
        }
    }

    /**
     * Runs the request on the IO dispatcher. Failures are not swallowed: they reach the caller
     * (the sync task), which reports them.
     */
    private suspend fun <T> safeApiCall(call: suspend () -> T): T = withContext(Dispatchers.IO) { call() }
}
