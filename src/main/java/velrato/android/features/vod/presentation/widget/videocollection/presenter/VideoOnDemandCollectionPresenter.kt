/*
 * Handles clicks on videos in the collection widget. A user who is not pro gets a become-pro
 * dialog for pro-only videos, and every other click navigates to the video by its remote id.
 * Dependencies are field-injected and read only when a click is handled, so injection must finish
 * before onItemClicked runs.
 */
package velrato.android.features.vod.presentation.widget.videocollection.presenter

import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.navigation.IProNavigator
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.features.vod.domain.navigation.NavigatorVideoOnDemand
import velrato.android.features.vod.presentation.screen.overview.model.VideoOnDemandVideoListItem
import javax.inject.Inject

class VideoOnDemandCollectionPresenter @Inject constructor(
) : Presenter() {

    /**
     * These are lateinit, so reading any of them before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var navigatorVideoOnDemand: NavigatorVideoOnDemand
    @Inject lateinit var proNavigator: IProNavigator
    @Inject lateinit var becomeProController: BecomeProController

    fun onViewCreated(view: View) {}

    /**
     * Pro-only videos ask non-pro users to upgrade; any other video opens.
     */
    fun onItemClicked(item: VideoOnDemandVideoListItem) {
        if (item.isProOnly && !userDetails.isProUser()) {
            // The listener keeps this presenter, so an upgrade accepted in the dialog opens
            // through proNavigator.
            becomeProController.showBecomeProDialog(BecomeProController.BecomeProMessageType.VIDEO_ON_DEMAND, BecomeProListener(this))
        } else {
            navigatorVideoOnDemand.navigateToVideo(item.remoteId)
        }
    }

    interface View
}
