/*
 * Wraps the credit endpoints of coachApiClient.creditApi in suspend functions, each running on
 * Dispatchers.IO so callers can invoke them from the main thread. getCredits returns the raw
 * Retrofit response, getHistory maps its list result through historyItemMapper, and putCredit
 * builds its request body with mapper. The three collaborators are lateinit field injections, so
 * every call needs injection to have finished first.
 */
package velrato.android.coaching.domain.api.credit.requester

import com.belvevia.certificatetransparency.mapListResult
import velrato.android.coaching.domain.api.CoachApiClient
import velrato.android.coaching.domain.api.credit.response.ClubMemberCreditGetResponse
import velrato.android.coaching.domain.model.credit.ClubMemberCredit
import velrato.android.coaching.domain.model.credit.ClubMemberCreditHistoryItemMapper
import velrato.android.coaching.domain.model.credit.ClubMemberCreditMapper
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DateFormatter
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class ClubMemberCreditApiRequester @Inject constructor() : ApiRequester() {

    @Inject
    lateinit var coachApiClient: CoachApiClient
    @Inject
    lateinit var mapper: ClubMemberCreditMapper
    @Inject
    lateinit var historyItemMapper: ClubMemberCreditHistoryItemMapper

    /**
     * Pins the API version to 1 and returns the response unmapped, so callers unwrap the list of
     * ClubMemberCreditJsonModel themselves.
     */
    suspend fun getCredits(clubId: Long, memberId: Long): Response<ClubMemberCreditGetResponse> = withContext(Dispatchers.IO) {
        coachApiClient.creditApi.getCredits(
            clubId = clubId,
            memberId = memberId,
            v = 1
        )
    }

    /**
     * The timestamp goes to the API as seconds, not milliseconds. The raw response is passed
     * through mapListResult with historyItemMapper before it is returned.
     */
    suspend fun getHistory(clubId: Long, memberId: Long, serviceType: String, fromTimestamp: Timestamp) = withContext(Dispatchers.IO) {
        coachApiClient
            .creditApi.run {

                getHistory(
                    clubId = clubId,
                    memberId = memberId,
                    serviceType = serviceType,
                    fromTimestamp = fromTimestamp.toSeconds()
                )
                    .mapListResult(historyItemMapper)
            }
    }

    suspend fun putCredit(credit: ClubMemberCredit, credits: Int, note: String, resetsOn: Timestamp?): Response<Void> = withContext(Dispatchers.IO) {
        // A fresh random UUID is generated on every call, so a retried put sends a different UUID
        // each time. A null resetsOn stays null, and otherwise the timestamp is formatted with the
        // hyphenated date pattern.
        val body = mapper.mapToGetPostJson(
            clubMemberId = credit.memberId,
            serviceType = credit.serviceType,
            credits = credits,
            note = note,
            uuid = UUID.randomUUID().toString(),
            resetsOn = resetsOn?.let { DateFormatter().format2(DateFormatter.DateFormat._1970_01_01_HYPHENATED, it) }
        )

        // Club and member ids come from the existing credit, while the new credit count and the
        // note travel only inside the body.
        coachApiClient.creditApi.putCredit(credit.clubId, credit.memberId, body)
    }
}
