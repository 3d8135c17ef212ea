package velrato.android.virtuagym.presentation.screen.access.model

import velrato.android.common.domain.access.email.EmailAccessRequester
import velrato.android.common.domain.access.vg_oauth.VgOauthAccessRequester
import velrato.android.virtuagym.domain.preload.FitnessPreloader
import javax.inject.Inject

/**
 * Model for the access screen
 */
class AccessModel @Inject constructor() {

    @Inject
    lateinit var emailAccessRequester: EmailAccessRequester

    @Inject
    lateinit var vgOauthAccessRequester: VgOauthAccessRequester

    @Inject
    lateinit var preloader: FitnessPreloader

    /**
     * Runs the fitness preloader when it reports that preloading is needed
     */
    suspend fun preload() {
        // Skips preloading when the preloader reports it is not needed, so repeated calls do not
        // redo the work.
        if (preloader.shouldPreload()) {
            preloader.preload()
        }
    }
}
