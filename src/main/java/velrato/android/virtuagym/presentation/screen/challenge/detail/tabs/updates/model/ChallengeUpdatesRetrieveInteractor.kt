/*
 * Holds the social update requester that the updates presenter calls to fetch a challenge's
 * updates.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.updates.model

import velrato.android.common.domain.api.socialupdate.requester.SocialUpdateRequester

import javax.inject.Inject

class ChallengeUpdatesRetrieveInteractor @Inject constructor() {
    @Inject
    lateinit var socialUpdateRequester: SocialUpdateRequester

    companion object
}
