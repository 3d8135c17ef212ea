/*
 * Rx action for bus events: whatever value arrives, it calls updateItems to rebuild the list.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.base.presenter

import rx.functions.Action1

class SubscribeToNeoHealthScannerDialogCancelledAction<T> constructor(val presenter: ConnectionOverviewPresenter) : Action1<T> {
    override fun call(t: T) {
        presenter.updateItems()
    }
}
