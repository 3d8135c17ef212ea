/*
 * Forwards sync-finished events to the card presenter, reloading its data whenever a sync
 * completes.
 */
package velrato.android.virtuagym.presentation.widget.card.bodycomposition.presenter

import velrato.android.common.domain.sync.OnSyncFinishedAction

class BodyCompositionCardSyncFinishedAction(private val presenter: BodyCompositionCardPresenter) : OnSyncFinishedAction() {

    override fun onSyncFinished() {
        presenter.updateData()
    }
}
