/*
 * Gathers the injected requesters, preloader and mapper used during coach registration. Its only
 * behaviour is preload, which delegates to FitnessPreloader and fetches only when the preloader
 * says it is needed.
 */
package velrato.android.virtuagym.presentation.screen.coach.register.main.model

import velrato.android.common.domain.access.email.EmailAccessRequester
import velrato.android.common.domain.api.user.requester.UserRequester
import velrato.android.common.domain.model.user.UserMapper
import velrato.android.virtuagym.domain.api.portal.requester.PortalRequester
import velrato.android.virtuagym.domain.preload.FitnessPreloader
import javax.inject.Inject

class RegisterNewCoachInteractor @Inject constructor() {
    @Inject
    lateinit var emailAccessRequester: EmailAccessRequester
    @Inject
    lateinit var userRequester: UserRequester
    @Inject
    lateinit var preloader: FitnessPreloader
    @Inject
    lateinit var portalRequester: PortalRequester
    @Inject
    lateinit var userMapper: UserMapper

    /**
     * Repeated calls do nothing while shouldPreload returns false. The preloader field must be
     * injected before this suspend call runs.
     */
    suspend fun preload() {
        if (preloader.shouldPreload()) {
            preloader.preload()
        }
    }
}
