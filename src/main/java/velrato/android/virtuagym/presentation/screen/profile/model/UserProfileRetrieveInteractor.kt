/*
 * Loads a user profile by remote id and pairs it with the first page of that user's social
 * updates, with schedulers applied by ViewRxDataHelpers. retrieveByRemoteId fetches the profile
 * and then calls the companion's retrieveMergedPage, which requests page 1 and wraps the list in a
 * Result through MergeIntoResult. A missing profile fails the Single. A failed social update
 * request falls back to an empty list, so the profile still loads.
 */
package velrato.android.virtuagym.presentation.screen.profile.model

import com.belvevia.certificatetransparency.ViewRxDataHelpers
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.socialupdate.request.SocialUpdateUserApiRequestGet
import velrato.android.common.domain.api.socialupdate.requester.SocialUpdateRequester
import velrato.android.common.domain.api.userprofile.requester.UserProfileRequester
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.domain.model.userprofile.UserProfile
import javax.inject.Inject
import rx.Single
import rx.functions.Func1

class UserProfileRetrieveInteractor @Inject constructor() {

    @Inject lateinit var userProfileRequester: UserProfileRequester

    @Inject lateinit var userDetails: UserDetails

    @Inject lateinit var socialUpdateRequester: SocialUpdateRequester

    fun retrieveByRemoteId(remoteId: Int): rx.Single<Result> {
        return ViewRxDataHelpers.applySchedulers(userProfileRequester
                .fetchUserProfile(remoteId)
                .flatMap({ profile: UserProfile? ->
                    if (profile != null) {
                        // The profile is checked for null just above, so retrieveMergedPage never
                        // receives a null profile from this path.
                        UserProfileRetrieveInteractor.retrieveMergedPage(this,
                        profile
                    )
                } else {
                        // A null profile becomes an error, so subscribers get onError with the
                        // remote id in its message instead of a Result.
                        rx.Single.error<Result>(
                        Throwable(
                        "Unable to find profile for given user id $remoteId"
                    )
                    )
                }
                }))
    }

    // Private profiles and failed requests both yield an empty list.
    fun retrieveSocialUpdatePage(profile: UserProfile?, page: Int): rx.Single<List<SocialUpdate>> {
        // Both the fallback after an error and the null or private branch emit this same
        // empty-list Single.
        val empty: rx.Single<List<SocialUpdate>> = rx.Single.just(ArrayList())
        return if (profile != null && !profile.isPrivate) {
            ViewRxDataHelpers.applySchedulers(socialUpdateRequester
                    .fetchSocialUpdates(
                            SocialUpdateUserApiRequestGet(
                                    profile.userId,
                    userDetails.activeClubId,
                    SocialUpdateRequester.ContentType.YOU,
                    page,
                    PAGE_SIZE
                )
            ))
                    .onErrorResumeNext(empty)
        } else {
            empty
        }
    }

    /**
     * Pairs its fixed profile with whatever list arrives, including the empty fallback, so every
     * Result has a profile.
     */
    inner class MergeIntoResult(val userProfile: UserProfile) : Func1<List<SocialUpdate>, Result> {

        override fun call(socialUpdates: List<SocialUpdate>): Result {
            return Result(userProfile, socialUpdates)
        }
    }

    inner class Result(val userProfile: UserProfile, val socialUpdates: List<SocialUpdate>)

    companion object {

        /**
         * Sent with each social update request as the page size.
         */
        private const val PAGE_SIZE = 30

        @JvmStatic
        fun retrieveMergedPage(interactor: UserProfileRetrieveInteractor, profile: UserProfile): rx.Single<Result> {
            // Only page 1 is requested here. Other pages go through retrieveSocialUpdatePage.
            return interactor.retrieveSocialUpdatePage(profile, 1).map(interactor
                .MergeIntoResult(
            profile
        )
        )
        }
    }
}
