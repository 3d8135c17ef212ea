/*
 * When a full sync starts, tells the view, reloads habits through the presenter, then hides the
 * sync indicator.
 */
package velrato.android.virtuagym.presentation.screen.home.myplan.presenter

class FullSyncStartedAction(private val presenter: HomeMyPlanPresenter) : () -> Unit {
    override fun invoke() {
        presenter.requireView().showSyncStarted()
        presenter.refreshHabits()
        presenter.requireView().hideSyncIndicator()
    }
}
