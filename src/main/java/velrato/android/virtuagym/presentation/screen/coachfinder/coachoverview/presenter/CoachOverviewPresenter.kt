/*
 * Loads the active club's coach profiles and the coaches assigned to the current member at the
 * same time, marks each profile as connected when its memberId is among the assigned ids, and
 * hands the result to the View. loadCoachProfiles drives the whole flow, and `view` must be set
 * first because it is lateinit. A successful load writes assignedCoachMemberIds, which
 * mapProfilesToListItems and showCoachActions then read. Until a load succeeds, showCoachActions
 * passes an empty list. A missing network or any failed request ends in showNoNetworkError.
 */
package velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.presenter

import kotlinx.coroutines.rx1.await
import androidx.annotation.DrawableRes
import velrato.android.coaching.domain.api.clubmember.coaches.requester.ClubMemberCoachesRequester
import velrato.android.coaching.domain.api.coachprofile.requester.CoachProfileRequester
import velrato.android.coaching.domain.model.coachprofile.CoachProfile
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.Gender
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.model.CoachOverviewItem
import velrato.virtuagym.client.android.R
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import javax.inject.Inject

class CoachOverviewPresenter @Inject constructor() : ScreenPresenter() {

    interface View {

        fun showLoading()
        fun hideLoading()

        fun hideEmptyView()

        fun showCoachOverviewItems(coachProfiles: List<CoachOverviewItem>)
        fun showEmptyStateImage(@DrawableRes imageResource: Int)
        fun hideEmptyState()

        fun showNoNetworkError()
        fun showCoachActions(coachProfile: CoachProfile, anchorView: android.view.View, assignedCoachMemberIds: ArrayList<Long>)
    }

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var firebaseAnalyticsInteractor: FirebaseAnalyticsInteractor

    @Inject
    lateinit var requester: ClubMemberCoachesRequester

    @Inject
    lateinit var coachProfileRequester: CoachProfileRequester

    lateinit var view: View
    /**
     * Holds the most recently mapped list. It stays empty until a load succeeds, and a failed load
     * leaves the previous value in place.
     */
    var coachOverviewItems: List<CoachOverviewItem> = emptyList()

    /**
     * Replaced by every successful load, and must be filled before mapping because
     * mapProfilesToListItems reads it.
     */
    var assignedCoachMemberIds = arrayListOf<Long>()

    /** Opens the coach's detail page, passing the ids of the coaches the user is connected to. */
    fun showCoachActions(coachProfile: CoachProfile, anchorView: android.view.View) =
        view.showCoachActions(coachProfile, anchorView, assignedCoachMemberIds)

    /**
     * Sorting on a Boolean in descending order puts connected coaches first, and the stable sort
     * keeps the original order within each group, so A(no), B(yes), C(no) becomes B, A, C.
     */
    private fun mapProfilesToListItems(profiles: List<CoachProfile>): List<CoachOverviewItem> {
        val list = arrayListOf<CoachOverviewItem>().apply {
            profiles.forEach { profile ->
                add(CoachOverviewItem(profile, isConnectedToUser = assignedCoachMemberIds.contains(profile.memberId)))
            }
        }
        return list.sortedByDescending { item -> item.isConnectedToUser }
    }

    fun loadCoachProfiles() {
        // Each exit path below calls hideLoading to balance this showLoading.
        with(view) {
            showLoading()
            hideEmptyState()
        }
        if (networkDetector.isNetworkAvailable()) {
            scope.launch {
                // Inside coroutineScope, a failure in either async cancels the other and is
                // rethrown, so the catch below handles it.
                try { coroutineScope {
                    val profilesDeferred = async { coachProfileRequester.getProfiles(userDetails.getActiveClubId()) }
                    val coachMemberIdsDeferred = async {
                        // The member id comes from preferences and falls back to 0L when it is
                        // missing.
                        requester.getAssignedCoaches(
                            userDetails.getActiveClubId(),
                            VelratoAppBase.prefs.preferences.getLong("member.member_id", 0L)
                        )
                    }
                    assignedCoachMemberIds = ArrayList(coachMemberIdsDeferred.await())
                    val profiles = profilesDeferred.await()
                    coachOverviewItems = mapProfilesToListItems(profiles)
                    view.hideLoading()
                    if (coachOverviewItems.isNotEmpty()) {
                        view.showCoachOverviewItems(coachOverviewItems)
                        view.hideEmptyView()
                    } else {
                        // Any gender other than MALE gets the female image.
                        val drawableRes = if (userDetails.gender == Gender.MALE) R.drawable.ic_gender_profiles_male else R.drawable.ic_gender_profiles_female
                        view.showEmptyStateImage(drawableRes)
                    }
                } } catch (throwable: Throwable) {
                    // Every failure is reported as a network error, whatever its cause.
                    view.hideLoading()
                    view.showNoNetworkError()
                }
            }
        } else {
            view.hideLoading()
            view.showNoNetworkError()
        }
    }
}
