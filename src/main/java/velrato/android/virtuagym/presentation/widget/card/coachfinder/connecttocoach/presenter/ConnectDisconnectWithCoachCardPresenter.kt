/*
 * Drives a card that lets the member connect to or disconnect from the coach being viewed. After
 * onViewCreated subscribes to the coach details bus, each loaded coach profile fills the card's
 * pictures and sets its state. Each connected-coach list from the bus recomputes that state.
 * Clicks open a connect or disconnect confirmation, depending on whether the profile's memberId is
 * in the list. connectWithCoach and leaveCoach call the requester in a coroutine and publish the
 * resulting list on the bus, and onViewDestroyed clears the subscriptions.
 */
package velrato.android.virtuagym.presentation.widget.card.coachfinder.connecttocoach.presenter

import velrato.android.coaching.domain.api.clubmember.coaches.requester.ClubMemberCoachesRequester
import velrato.android.coaching.domain.model.coachprofile.CoachProfile
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.clubmember.ClubMemberRepository
import velrato.android.common.presentation.base.Presenter
import velrato.android.logging.Logger
import velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailsBus
import velrato.android.virtuagym.presentation.widget.card.coachfinder.connecttocoach.view.ConnectDisconnectWithCoachCard
import kotlinx.coroutines.launch
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class ConnectDisconnectWithCoachCardPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var clubMemberCoachesRequester: ClubMemberCoachesRequester
    @Inject lateinit var clubMeRepository: ClubMemberRepository
    @Inject lateinit var coachDetailsBus: CoachDetailsBus

    /**
     * Renames the generated setter so that it does not clash on the JVM with the explicit
     * setView(View) below.
     */
    @set:JvmName("assignView")
    lateinit var view: View
    val compositeSubscription = CompositeSubscription()
    /**
     * Member ids of the coaches the user is connected to. The list starts empty, connectWithCoach
     * appends to it, and bus events and leaveCoach replace it.
     */
    private var connectedCoachIds = ArrayList<Long>()
    lateinit var coachProfile: CoachProfile

    fun onViewCreated(view: View) {
        this.view = view

        subscribeToCoachDetailsEvents()
    }

    fun setView(view: View) {
        this.view = view
    }

    fun subscribeToCoachDetailsEvents() {
        // Both subscriptions go into one CompositeSubscription so that onViewDestroyed can release
        // them together.
        compositeSubscription.add(coachDetailsBus.subscribeToCoachProfileLoaded(CoachProfileSubscriber(this)))
        compositeSubscription.add(coachDetailsBus.subscribeToConnectedCoachesChanged(ConnectedCoachesSubscriber(this)))
    }

    fun onActionButtonClicked() = onBottomBarClicked()

    fun onViewDestroyed() {
        compositeSubscription.clear()
    }

    fun onBottomBarClicked() {
        // A click that comes before any profile has been received does nothing.
        if (::coachProfile.isInitialized) {
            if (connectedCoachIds.contains(coachProfile.memberId)) {
                view.showDisconnectConfirmDialog(coachProfile.firstName)
            } else {
                view.showConnectConfirmDialog(coachProfile.firstName)
            }
        }
    }

    /**
     * With profile memberId 5, ids [5] give CONNECTED_WITH_COACH, [] gives NOT_CONNECTED, and [7]
     * gives CONNECTED_WITH_OTHER_COACH. With no profile yet, the card also shows
     * CONNECTED_WITH_OTHER_COACH.
     */
    fun updateConnectionState() {
        if (::coachProfile.isInitialized) {
            if (connectedCoachIds.contains(coachProfile.memberId)) {
                view.setCardState(ConnectDisconnectWithCoachCard.State.CONNECTED_WITH_COACH)
            } else if (connectedCoachIds.isEmpty()) {
                view.setCardState(ConnectDisconnectWithCoachCard.State.NOT_CONNECTED)
            } else {
                view.setCardState(ConnectDisconnectWithCoachCard.State.CONNECTED_WITH_OTHER_COACH)
            }
        } else {
            view.setCardState(ConnectDisconnectWithCoachCard.State.CONNECTED_WITH_OTHER_COACH)
        }
    }

    private fun loadData() {
        if (::coachProfile.isInitialized) {
            // Pictures are set only when the view allows a connection, and a null thumbId is
            // passed on as an empty string.
            if (view.isCoachConnectionAllowed()) {
                view.setUserProfilePicture(userDetails.avatarURL)
                val thumbId = coachProfile.thumbId
                view.setCoachProfilePicture(thumbId ?: "")
            }
        }
    }

    fun connectWithCoach() {
        scope.launch {
            try {
                // If there is no club member for the current user, the method shows the error
                // dialog and skips the request.
                val clubMember = clubMeRepository.findForCurrentUser() ?: return@launch view.showErrorDialog()
                // Reading coachProfile before it is set throws, and the catch below logs that and
                // shows the error dialog.
                val profile = coachProfile
                clubMemberCoachesRequester.assignCoachToMember(clubMember.clubId, clubMember.memberId, profile.memberId)
                // The id is added locally instead of being refetched, and the same list is then
                // published.
                connectedCoachIds.add(profile.memberId)
                coachDetailsBus.publishConnectedCoaches(connectedCoachIds)
            } catch (e: Throwable) {
                Logger.recordException(e)
                view.showErrorDialog()
            }
        }
    }

    fun leaveCoach() {
        scope.launch {
            try {
                val clubMember = clubMeRepository.findForCurrentUser() ?: return@launch view.showErrorDialog()
                val profile = coachProfile
                clubMemberCoachesRequester.unassignMemberFromCoach(clubMember.clubId, clubMember.memberId, profile.memberId)
                // After unassigning, the list is fetched again from the requester instead of
                // removing the id locally.
                connectedCoachIds = clubMemberCoachesRequester.getAssignedCoaches(clubMember.clubId, clubMember.memberId)
                coachDetailsBus.publishConnectedCoaches(connectedCoachIds)
            } catch (e: Throwable) {
                Logger.recordException(e)
                view.showErrorDialog()
            }
        }
    }

    private class CoachProfileSubscriber<T>(private val presenter: ConnectDisconnectWithCoachCardPresenter) :
            Action1<T> {
        override fun call(t: T) {
            // The event is cast to CoachProfile. Pictures are loaded before the state is
            // recomputed.
            presenter.coachProfile = t as CoachProfile
            presenter.loadData()
            presenter.updateConnectionState()
        }
    }

    private class ConnectedCoachesSubscriber<T>(private val presenter: ConnectDisconnectWithCoachCardPresenter) :
            Action1<T> {
        override fun call(t: T) {
            // This unchecked cast replaces the presenter's list with the published instance.
            presenter.connectedCoachIds = t as ArrayList<Long>
            presenter.updateConnectionState()
        }
    }

    interface View {
        fun setUserProfilePicture(imageId: String)
        fun setCoachProfilePicture(imageId: String)
        fun showConnectConfirmDialog(coachName: String)
        fun setCardState(state: ConnectDisconnectWithCoachCard.State)
        fun showErrorDialog()
        fun showDisconnectConfirmDialog(coachName: String)
        fun showDisconnectConfirmCreditDialog(coachName: String)
        fun isCoachConnectionAllowed(): Boolean
    }
}
