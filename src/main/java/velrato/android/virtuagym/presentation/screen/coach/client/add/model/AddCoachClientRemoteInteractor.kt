/*
 * Creates a coach client on the server, saves the returned ids locally, then assigns that client
 * to a coach. The first Single posts the client's JSON to the club member endpoint and reads the
 * "result" object. The chain continues only when a positive member_id comes back, which is written
 * into the passed CoachClient before the data mapper persists it. The second step reads that
 * memberId and calls the suspending coach assignment, bridged into Rx by runBlocking inside
 * Single.create. The returned Single emits 0 on success, and the CoachClient argument is changed
 * in place as a side effect.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.add.model

import com.belvevia.certificatetransparency.applySchedulers
import velrato.android.coaching.domain.api.clubmember.coaches.requester.ClubMemberCoachesRequester
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.common.domain.api.clubmember.request.ClubMemberApiRequestPost
import velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester
import velrato.android.logging.Logger
import kotlinx.coroutines.runBlocking
import org.json.JSONException
import org.json.JSONObject
import rx.Single
import javax.inject.Inject

class AddCoachClientRemoteInteractor @Inject constructor() {

    @Inject lateinit var clubMemberRequester: ClubMemberRequester
    @Inject lateinit var clubMemberCoachesRequester: ClubMemberCoachesRequester

    @Inject lateinit var coachClientMapper: CoachClientMapper
    @Inject lateinit var coachClientDataMapper: CoachClientDataMapper

    fun addCoachClient(coachClient: CoachClient, coachMemberId: Long): Single<Int> {
        val apiRequest = ClubMemberApiRequestPost(coachClient.clubId, coachClientMapper.toJsonRequestBody(coachClient))

        val memberCrated =
                clubMemberRequester
                        .executeApiRequest(apiRequest)
                        .flatMap { apiResponse ->
                            val resultObject = try {
                                val jsonString = apiResponse.body
                                Logger.writeLog(apiResponse.url, "Request URL")
                                Logger.writeLog(jsonString, "Response JSON")
                                // A body that is not JSON, or has no "result" object, is logged
                                // and turned into null, which sends the flow to the error branch
                                // below.
                                JSONObject(jsonString).getJSONObject("result")
                            } catch (e: JSONException) {
                                Logger.logMessage("Parse error : " + apiResponse.body)
                                Logger.recordException(e)
                                null
                            }

                            if (resultObject != null && resultObject.has("member_id")) {
                                val remoteMemberId = resultObject.getLong("member_id")
                                // optLong gives 0 when user_id is absent, and optBoolean gives
                                // false, so a response with only member_id clears the pending flag
                                // and keeps the existing userId.
                                val userId = resultObject.optLong("user_id")
                                val isUserActivationPending = resultObject.optBoolean("user_activation_pending")
                                // A member_id of 0 or below counts as a failure just like a
                                // missing one.
                                if (remoteMemberId > 0) {
                                    coachClient.memberId = remoteMemberId

                                    // Only a positive user id overwrites the client's userId, so
                                    // an absent value never replaces a known one with 0.
                                    if (userId > 0) {
                                        coachClient.userId = userId
                                    }
                                    coachClient.userActivationPending = isUserActivationPending
                                    coachClientDataMapper.replace(coachClient)
                                } else {
                                    Single.error(Exception("No remote member id"))
                                }
                            } else {
                                Single.error(Exception("No remote member id"))
                            }
                        }

        return memberCrated.flatMap {
            // This check keeps the non-null assertion on memberId in the assignment call from
            // throwing.
            if (coachClient.memberId != null) {
                Single.create<Int> { subscriber ->
                    runBlocking {
                        try {
                            val response = clubMemberCoachesRequester.assignCoachToMember(
                                   coachClient.clubId,
                                   coachClient.memberId!!,
                                   coachMemberId
                            )
                            // A non-successful HTTP response is logged by its message and becomes
                            // an error, so callers only see 0 after the server accepted the
                            // assignment.
                            if (response.isSuccessful) {
                                subscriber.onSuccess(0)
                            } else {
                                Logger.log(response.message())
                                subscriber.onError(Throwable("Coach client assign to coach error"))
                            }
                        } catch (t: Throwable) {
                            Logger.recordException(t)
                            subscriber.onError(t)
                        }
                    }
                }
            } else {
                Single.error(Error("CoachClient cannot be assigned to a coach without a remote Member ID."))
            }
        }.applySchedulers()
    }
}
