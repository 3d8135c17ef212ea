/*
 * Passes an upgrade request from the become-pro dialog to the presenter's pro navigator, along
 * with the message type's translation.
 */
package velrato.android.features.vod.presentation.widget.videocollection.presenter

import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController

internal class BecomeProListener(private val presenter: VideoOnDemandCollectionPresenter) : BecomeProController.Listener {

    override fun onUpgradeRequested(messageType: BecomeProController.BecomeProMessageType) {
        presenter.proNavigator.openProUpgrade(messageType.translation)
    }
}
