/*
 * Reports a manual my-plan sync start to analytics once the observed work is RUNNING and the view
 * is attached; all other work states are ignored.
 */
package velrato.android.virtuagym.presentation.screen.home.myplan.presenter

import androidx.work.WorkInfo

class FullSyncRunningAction(private val presenter: HomeMyPlanPresenter) : (WorkInfo) -> Unit {
    override fun invoke(workInfo: WorkInfo) {
        if (workInfo.state == WorkInfo.State.RUNNING && presenter.requireView().isViewAttached) {
            presenter.analyticsInteractor.syncStarted("manual_my_plan")
        }
    }
}
