/*
 * Keeps the last coach profile shown and the ids of the connected coaches, and redraws the view
 * from them. A profile comes either from the bus or from setCoachProfileAndConnectedCoachesIds,
 * and the ids come either from the bus or with that same call. Both paths end in updateCheckmark,
 * so whichever value arrives second decides the checkmark. attachView must run before any profile
 * is shown, because view is lateinit.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.profileheader.presenter

import velrato.android.coaching.domain.model.coachprofile.CoachProfile
import velrato.android.common.data.Gender
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailsBus
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Fills the coach header card from the profile published on the bus, and marks the coach as
 * connected when the published connected coaches contain it.
 */
class CoachProfileHeaderCardPresenter @Inject constructor() : Presenter() {
    @Inject lateinit var coachDetailsBus: CoachDetailsBus

    lateinit var view: View
    /**
     * Null until the first profile is shown; while it is null updateCheckmark returns early, so
     * ids that arrive first are only stored and applied once a profile comes.
     */
    private var coachProfile: CoachProfile? = null
    private var connectedCoachIds: List<Long> = emptyList()
    val subscriptions = CompositeSubscription()

    fun attachView(view: View) {
        this.view = view
    }

    fun subscribeToCoachDetails() {
        // Clearing first unsubscribes earlier handlers, so calling this again does not leave each
        // bus event handled twice.
        subscriptions.clear()
        subscriptions.add(coachDetailsBus.subscribeToCoachProfileLoaded(Action1 { showCoachProfile(it) }))
        subscriptions.add(coachDetailsBus.subscribeToConnectedCoachesChanged(Action1 {
            connectedCoachIds = it
            updateCheckmark()
        }))
    }

    /**
     * Same as subscribeToCoachDetails, under the name the products and skills presenters use.
     */
    fun subscribeToCoachDetailsEvents() = subscribeToCoachDetails()

    /** Shows a profile the screen already has, with the ids of the coaches the user is connected to. */
    fun setCoachProfileAndConnectedCoachesIds(coachProfile: CoachProfile, connectedCoachIds: List<Long>) {
        // The ids are stored before the profile is shown, so the checkmark set inside
        // showCoachProfile already uses them.
        this.connectedCoachIds = connectedCoachIds
        showCoachProfile(coachProfile)
    }

    private fun showCoachProfile(profile: CoachProfile) {
        coachProfile = profile
        view.setCoachName(profile.fullName)
        view.setCoachProfession(profile.jobTitle)
        // A missing thumb id is passed to the view as an empty string rather than null.
        view.setCoachProfilePicture(profile.thumbId ?: "")
        // When Gender.from returns null for the profile's value, setGender is not called and the
        // view keeps its previous gender.
        Gender.from(profile.gender)?.let { view.setGender(it) }
        view.setCoachBio(profile.bio)
        view.setInitialExpandedState()
        updateCheckmark()
    }

    private fun updateCheckmark() {
        val profile = coachProfile ?: return
        // Matches on the profile's memberId; an empty id list always hides the checkmark.
        if (connectedCoachIds.contains(profile.memberId)) view.showConnectedCheckmark() else view.hideConnectedCheckmark()
    }

    fun showExpandedBio() = view.showExpandedBio()

    fun collapseCard() = view.collapseCard()

    interface View {
        fun showConnectedCheckmark()
        fun hideConnectedCheckmark()
        fun showExpandedBio()
        fun setInitialExpandedState()
        fun collapseCard()
        fun setCoachName(name: String)
        fun setCoachBio(bio: String?)
        fun setCoachProfilePicture(imageId: String)
        fun setCoachProfession(profession: String)
        fun setGender(gender: Gender)
    }
}
