/*
 * Refreshes the plan and habits views once a sync finishes, but only while the presenter's view is
 * still attached; the SyncOptions go straight to the base action.
 */
package velrato.android.virtuagym.presentation.screen.home.myplan.presenter

import velrato.android.common.domain.sync.OnSyncFinishedAction
import velrato.android.common.domain.sync.SyncOptions

class ActivitySyncFinishedAction(
    private val presenter: HomeMyPlanPresenter,
    options: SyncOptions
) : OnSyncFinishedAction(options) {
    override fun onSyncFinished() {
        if (presenter.requireView().isViewAttached) {
            presenter.requireView().refreshPlan()
            presenter.requireView().refreshHabitsView()
        }
    }
}
