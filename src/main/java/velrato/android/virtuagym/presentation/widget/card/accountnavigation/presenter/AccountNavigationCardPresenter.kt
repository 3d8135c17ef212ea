/*
 * Turns account navigation row clicks into navigation or view updates, and loads the logged-in
 * coach's profile. onItemClick dispatches on the item type. For the profile row it checks
 * connectivity and then launches loadProfessionalProfile on scope. That fetches profile details
 * for the active club and user, maps the body, and hands the result to showCoachProfile. The view
 * and injected fields must be set before any call.
 */
package velrato.android.virtuagym.presentation.widget.card.accountnavigation.presenter

import velrato.android.coaching.domain.api.coachprofile.requester.CoachProfileRequester
import velrato.android.coaching.domain.model.coachprofile.CoachProfile
import velrato.android.coaching.domain.model.coachprofile.CoachProfileMapper
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.base.Presenter
import velrato.android.logging.Logger
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.coach.membership.model.CoachMembershipInteractor
import velrato.android.virtuagym.presentation.widget.card.accountnavigation.model.NavigationCardItem
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class AccountNavigationCardPresenter @Inject constructor() : Presenter() {
    @Inject
    lateinit var coachProfileRequester: CoachProfileRequester
    @Inject
    lateinit var coachProfileMapper: CoachProfileMapper

    lateinit var view: View
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var clubFeatures: ClubFeatures
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var networkDetector: NetworkDetector
    @Inject
    lateinit var coachMembershipInteractor: CoachMembershipInteractor

    val compositeSubscription = CompositeSubscription()

    suspend fun loadProfessionalProfile() {
        try {
            view.showLoading()
            val userId = userDetails.getLoggedInUserId()
            val clubId = userDetails.getActiveClubId()

            val response = coachProfileRequester.getProfileDetails(clubId, userId.toLong(), showAll = false)
            // A missing body or result leaves profile null, which leads to coach search rather
            // than the error state.
            val profile = response.body()?.result?.let { coachProfileMapper.mapJsonModel(it) }

            showCoachProfile(profile)

        } catch (e: Throwable) {
            // Any exception from the request or mapping ends loading and shows the error state
            // instead of navigating.
            Logger.recordException(e)
            view.hideLoading()
            view.showError()
        }
    }

    /**
     * The professional profile needs the network; feedback and FAQ open the feedback options.
     */
    fun onItemClick(item: NavigationCardItem) {
        // Unknown types do nothing, and an offline profile click shows the error without starting
        // a request.
        when (item.type) {
            "profile_type" -> if (networkDetector.isConnected) scope.launch { loadProfessionalProfile() } else view.showError()
            "membership_type" -> navigator.openCoachMembership()
            "feedback_type", "faq_type" -> view.showContent()
        }
    }

    interface View {
        fun loadNavigationItems()
        fun hideLoading()
        fun showContent()
        fun showError()
        fun showItems(items: List<NavigationCardItem>)
        fun showLoading()
    }

    /**
     * Loading is hidden on both branches before navigating. The profile opens as not a draft, with
     * no search params and an empty action list.
     */
    private fun showCoachProfile(profile: CoachProfile?) {
        if (profile != null) {
            view.hideLoading()
            navigator.openCoachProfile(profile = profile, isDraft = false, coachSearchParams = null, actions = ArrayList())
        } else {
            view.hideLoading()
            navigator.openCoachSearch(coachSearchParams = null)
        }
    }

    companion object
}
