/*
 * Sends a coach profile to the server, either as a create (POST) or as an update (PUT). Both calls
 * use the active club id from UserDetails. Each method reads the id and builds the request body on
 * the caller's coroutine context, then switches to the IO dispatcher only for the network call.
 * The three dependencies are field-injected, so injection must finish before either method runs.
 */
package velrato.android.virtuagym.presentation.screen.coach.professionalprofile.model

import velrato.android.coaching.domain.api.coachprofile.requester.CoachProfileRequester
import velrato.android.coaching.domain.model.coachprofile.CoachProfile
import velrato.android.coaching.domain.model.coachprofile.CoachProfileMapper
import velrato.android.common.domain.UserDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import javax.inject.Inject

class CoachProfileRemoteInteractor @Inject constructor() {
    @Inject
    lateinit var coachProfileRequester: CoachProfileRequester
    @Inject
    lateinit var mapper: CoachProfileMapper
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Returns the requester's Response unchanged, so checking the status or a null result is up to
     * the caller.
     */
    suspend fun postProfile(profile: CoachProfile): Response<Void>? {
        val profileId = userDetails.getActiveClubId()
        val requestBody = mapper.toRequestBody(profile)
        return withContext(Dispatchers.IO) {
            coachProfileRequester.post(profileId, requestBody)
        }
    }

    suspend fun putProfile(profile: CoachProfile): Response<Void>? {
        val profileId = userDetails.getActiveClubId()
        val requestBody = mapper.toRequestBody(profile)
        return withContext(Dispatchers.IO) {
            coachProfileRequester.put(profileId, requestBody)
        }
    }
}
