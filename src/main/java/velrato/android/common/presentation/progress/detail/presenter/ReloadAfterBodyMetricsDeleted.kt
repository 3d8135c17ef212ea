package velrato.android.common.presentation.progress.detail.presenter

/**
 * Adapts a callback taking one Int to the presenter; the Int is ignored, and each call clears the
 * cache and reloads.
 */
class ReloadAfterBodyMetricsDeleted(val presenter: ProgressTrackerDetailPresenter) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        presenter.clearCacheAndReload()
        presenter.loadData()
    }
}
