package velrato.android.virtuagym.presentation.screen.home.myplan.presenter

import velrato.android.common.domain.sync.worker.SyncWorker

class FullSyncFailedAction(private val presenter: HomeMyPlanPresenter) : (SyncWorker.SyncFailure) -> Unit {
    /**
     * The failure details are ignored. The view hides the sync indicator and shows an error.
     */
    override fun invoke(syncFailure: SyncWorker.SyncFailure) {
        presenter.requireView().hideSyncIndicator()
        presenter.requireView().showError()
    }
}
