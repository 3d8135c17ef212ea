/*
 * Renders the initial state: it clears everything, shows the initial content, and shows the play
 * button only when something can be played.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.model.state

import com.belvevia.certificatetransparency.logDebug
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.ui.activity.presentation.widget.video.activity.view.IActivityVideoView

class ActivityVideoViewStateInitial : State {

    override fun render(view: IActivityVideoView, activityInfo: ActivityInfo) {
        logDebug("showInitialState")
        view.hideAll()
        view.showInitialState()
        val activityDefinition = activityInfo.activityDefinition
        // Cardio without video counts only if the view can stream; for example, hasVideo false,
        // cardio true and canStreamVideo false hides the button.
        val isStreamableCardio = activityDefinition.isCardioWithoutVideo && view.canStreamVideo()
        if (!activityDefinition.hasVideo && !isStreamableCardio) {
            // no video here:
            view.hidePlayButton()
        } else {
            // has video or streaming cardio, show the play button:
            view.showPlayButton()
        }
    }
}
