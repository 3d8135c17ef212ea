/*
 * Reloads the joined challenges on the presenter each time it is invoked.
 */
package velrato.android.virtuagym.presentation.screen.challenge.overview.presenter

class OnViewResumedAction(
    private val presenter: ChallengeOverviewPresenter
) : () -> Unit {

    override fun invoke() {
        presenter.loadJoinedChallenges()
    }
}
