/*
 * Runnable that refreshes the overview list through updateItems when it runs.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.base.presenter

class OnSwitchChangedRunnable constructor(val presenter: ConnectionOverviewPresenter) : Runnable {
    override fun run() {
        presenter.updateItems()
    }
}
