/*
 * Runnable that rebuilds the presenter's connection list through updateItems each time it runs.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.base.presenter

class ConnectDisconnectBluetoothDeviceRunnable constructor(private val presenter: ConnectionOverviewPresenter) : Runnable {
    override fun run() {
        presenter.updateItems()
    }
}
