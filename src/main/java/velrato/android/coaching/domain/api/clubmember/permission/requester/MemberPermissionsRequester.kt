package velrato.android.coaching.domain.api.clubmember.permission.requester

import velrato.android.coaching.domain.api.CoachApiClient
import velrato.android.coaching.domain.model.clubmember.permission.MemberPermissionsMapper
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.coaching.domain.model.clubmember.permission.MemberPermission
import velrato.android.logging.Logger
import java.util.concurrent.CancellationException
import javax.inject.Inject

class MemberPermissionsRequester @Inject constructor() : ApiRequester() {

    @Inject
    lateinit var mapper: MemberPermissionsMapper

    @Inject
    lateinit var coachApiClient: CoachApiClient

    /**
     * Throws only on cancellation: a failed response, missing body or any other thrown error all end as null,
     * so callers can tell a failed request from "no permissions".
     */
    suspend fun getForMemberInClub(clubId: Long, memberId: Long): List<MemberPermission>? = try {
            coachApiClient.clubMemberApi.getPermissions(clubId, memberId).takeIf { it.isSuccessful }?.body()?.result?.let { jsonModel ->
                with(mapper) {
                    jsonModel.member_permissions.map {
                        // The mapper is in scope here, so this constructor call may resolve to one
                        // of its extension functions taking the JSON item.
                        MemberPermission(clubId, memberId, it)
                    }
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            // Logged, then turned into null like a failed response.
            Logger.recordException(e)
            null
        }
}
