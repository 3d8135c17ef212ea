/*
 * Applies a picked duration and rebalances the other stats. A zero duration clears kcal, distance
 * and speed. Otherwise, for definitions with distance, speed is derived from a positive distance,
 * or distance from a positive speed, and kcal is recalculated last. The view is then redrawn.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio

import android.app.Dialog
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.Velocity
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.duration.DurationPickerDialog

class DurationClickListener(private val presenter: ActivityCardioDataPresenter) : OkCancelDialog.Listener {

    override fun onCancel(dialog: Dialog?) {
        dialog?.cancel()
    }

    override fun onOk(dialog: Dialog?) {
        val activityInfo = presenter.activityInfo
        val activity = activityInfo.activity!!
        val duration = (dialog as DurationPickerDialog).duration
        activity.updateDuration(duration)
        // Zeroed distance and speed use the presenter's injected units, not the activity's
        // previous ones.
        if (duration.totalSeconds == 0) {
            activity.kcal = 0
            activity.touch()
            activity.updateDistance(Distance(0f, presenter.distanceUnit))
            activity.updateSpeed(Velocity(0f, presenter.velocityUnit))
        } else {
            if (presenter.activityInfo.definition.hasDistance) {
                val distance = activity.distance.value
                if (distance > 0f) {
                    // For example, distance 12 over 2700 s gives 12 / 0.75 h = 16.
                    val speedValue = distance / (activity.duration.totalSeconds / 3600f)
                    val speed = Velocity(speedValue, activity.speed.unit)
                    presenter.activityInfo.activity!!.updateSpeed(speed)
                } else {
                    val speed = activity.speed.value
                    if (speed > 0f) {
                        // Multiplying by 1f makes the division a float one. For example, 5400 s at
                        // speed 8 gives 1.5 × 8 = 12.
                        val newDistance = activity.duration.totalSeconds * 1f / 3600 * speed
                        activity.updateDistance(Distance(newDistance, activity.distance.unit))
                    }
                }
            }
            // Kcal is computed after the distance or speed updates, so the calculator sees the
            // rebalanced values.
            val updatedActivity = presenter.activityInfo.activity!!
            updatedActivity.kcal = presenter.calculateKcal()
            updatedActivity.touch()
        }
        presenter.updateView()
        dialog.dismiss()
    }
}
