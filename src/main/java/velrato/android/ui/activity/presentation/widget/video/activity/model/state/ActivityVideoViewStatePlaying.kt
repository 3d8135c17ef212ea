/*
 * Renders the playing state after clearing the view with hideAll, in the same way as the paused
 * state except for the final call. Controls appear unless the activity is cardio without video.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.model.state

import com.belvevia.certificatetransparency.logDebug
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.ui.activity.presentation.widget.video.activity.view.IActivityVideoView

class ActivityVideoViewStatePlaying : State {
    override fun render(view: IActivityVideoView, activityInfo: ActivityInfo) {
        logDebug("showPlayingState")
        view.hideAll()
        if (!activityInfo.activityDefinition.isCardioWithoutVideo) {
            view.showControls()
        }
        view.showPlayingState()
    }
}
