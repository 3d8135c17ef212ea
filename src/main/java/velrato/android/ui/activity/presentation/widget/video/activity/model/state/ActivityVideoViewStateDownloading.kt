/*
 * Renders the downloading state by showing the downloading indicator and the controls, then hiding
 * the play button. It skips hideAll, so parts left visible by the previous state stay shown.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.model.state

import com.belvevia.certificatetransparency.logDebug
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.ui.activity.presentation.widget.video.activity.view.IActivityVideoView

class ActivityVideoViewStateDownloading : State {

    override fun render(view: IActivityVideoView, activityInfo: ActivityInfo) {
        // The tag passed to logDebug matches the state being shown.
        logDebug("showDownloadingState")
        view.showDownloadingState()
        view.showControls()
        view.hidePlayButton()
    }
}
