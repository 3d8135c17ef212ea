package velrato.android.ui.activity.presentation.widget.video.activity.model.state

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.ui.activity.presentation.widget.video.activity.view.IActivityVideoView

// A playback state that knows how to present itself on the video view
interface State {
    /**
     * Each state decides what is shown or hidden from the activity and view, without keeping data
     * of its own.
     */
    fun render(view: IActivityVideoView, activityInfo: ActivityInfo)
}
