package velrato.android.common.presentation.animation

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

/** Animates a progress bar's progress from [from] to [to] and its secondary progress from [secondaryFrom] to [secondaryTo]. */
class ProgressBarAnimation(
    private val progressBar: ProgressBar,
    private val from: Int,
    private val to: Int,
    private val secondaryFrom: Int,
    private val secondaryTo: Float
) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        super.applyTransformation(interpolatedTime, t)
        progressBar.progress = (from + (to - from) * interpolatedTime).toInt()
        progressBar.secondaryProgress = (secondaryFrom + (secondaryTo - secondaryFrom) * interpolatedTime).toInt()
    }
}
