/*
 * Fetches one page of social updates for the active user and club, using the chosen content
 * filter, and wraps each update in a StreamItem. The Rx request is awaited inside a suspend
 * function, so callers receive a plain list.
 */
package velrato.android.virtuagym.presentation.screen.home.community.model

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.socialupdate.request.SocialUpdateUserApiRequestGet
import velrato.android.common.domain.api.socialupdate.requester.SocialUpdateRequester
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import kotlinx.coroutines.rx1.await
import rx.schedulers.Schedulers
import javax.inject.Inject

class HomeCommunityRetrieveInteractor @Inject constructor() {

    @Inject
    lateinit var socialUpdateRequester: SocialUpdateRequester

    @Inject
    lateinit var userDetails: UserDetails

    suspend fun retrieveNextPageOfUserStreamItems(
        filter: SocialUpdateRequester.ContentType,
        nextPage: Int
    ): List<StreamItem> {

        return try {
            val socialUpdatesRequest = SocialUpdateUserApiRequestGet(
                userDetails.activeUserId,
                userDetails.activeClubId,
                filter,
                nextPage,
                PAGE_SIZE
            )

            // subscribeOn moves the request onto the IO scheduler, and await suspends the caller
            // until the result arrives.
            val socialUpdates = socialUpdateRequester.fetchSocialUpdates(socialUpdatesRequest).subscribeOn(Schedulers.io()).await()

            socialUpdates.map { StreamItem(it) }
        } catch (e: Throwable) {
            emptyList()
        }
    }

    companion object {
        /**
         * The same page size is sent with every request, and nextPage is passed through unchanged.
         */
        private const val PAGE_SIZE = 30
    }
}
