/*
 * Rx action that discards the emitted item and starts a full list rebuild through updateItems.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.base.presenter

import rx.functions.Action1

class SubscribeToNeoHealthOneOnSyncFinishedAction<T> constructor(private val presenter: ConnectionOverviewPresenter) : Action1<T> {
    override fun call(t: T) {
        presenter.updateItems()
    }
}
