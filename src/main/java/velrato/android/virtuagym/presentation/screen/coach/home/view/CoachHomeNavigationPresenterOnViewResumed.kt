package velrato.android.virtuagym.presentation.screen.coach.home.view

/**
 * Run when the view resumes: checks the coach's membership subscription on Google Play
 * against the locally stored membership.
 */
class CoachHomeNavigationPresenterOnViewResumed(private val presenter: CoachHomeNavigationPresenter) {

    /**
     * Suspends until the membership check finishes. Failures are logged inside the check and are
     * never thrown to the caller.
     */
    suspend operator fun invoke() {
        presenter.coachIabInteractor.checkActiveMembershipSubscription()
    }

}
