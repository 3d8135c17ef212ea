package velrato.android.virtuagym.presentation.widget.card.coachfinder.skills.presenter

import velrato.android.coaching.domain.model.coachprofile.CoachSkill
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailsBus
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Shows the skills of the coach whose profile is published on the bus.
 */
class CoachSkillsCardPresenter @Inject constructor() : Presenter() {
    @Inject lateinit var coachDetailsBus: CoachDetailsBus

    lateinit var view: View
    /** Cleared by the coach detail screen on pause; the card subscribes again on resume. */
    val subscriptions = CompositeSubscription()

    fun subscribeToCoachDetailsEvents() {
        subscriptions.add(coachDetailsBus.subscribeToCoachProfileLoaded(Action1 { view.showSkills(it.skills); view.showCard() }))
    }

    interface View {
        fun showSkills(skills: List<CoachSkill>)
        fun showCard()
    }
}
