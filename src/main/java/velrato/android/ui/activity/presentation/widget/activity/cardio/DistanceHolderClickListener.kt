/*
 * Applies a distance chosen in a picker, taken in the presenter's distance unit. If the activity
 * has a duration, speed is derived from it. If not, duration is derived from a positive speed. The
 * view is then redrawn.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio

import android.app.Dialog
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.Velocity
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.unit.UnitPickerDialog
import java.util.concurrent.TimeUnit

internal class DistanceHolderClickListener(private val presenter: ActivityCardioDataPresenter) : OkCancelDialog.Listener {

    override fun onCancel(dialog: Dialog?) {
        dialog?.cancel()
    }

    override fun onOk(dialog: Dialog?) {
        val unitPicker = dialog as UnitPickerDialog
        val newDistance = Distance(unitPicker.getValue(), presenter.distanceUnit)
        val activityInfo = presenter.activityInfo
        val activity = activityInfo.activity!!
        activity.updateDistance(newDistance)
        if (activity.duration.totalSeconds > 0) {
            // Duration in hours is the divisor. For example, 10 over 1800 s is 10 / 0.5 = 20, kept
            // in the activity's existing speed unit without conversion.
            val newSpeedValue = newDistance.value / (activity.duration.totalSeconds / 3600f)
            val newSpeed = Velocity(newSpeedValue, activity.speed.unit)
            activity.updateSpeed(newSpeed)
        } else if (activity.speed.value > 0) {
            // Speed per second is the divisor. For example, 5 at speed 10 gives 5 / (10/3600) =
            // 1800 s. Kcal is recalculated only here because duration changed; when duration and
            // speed are both zero, only the distance changes.
            val newDuration = Math.round(newDistance.value / (activity.speed.value / 3600))
            activity.updateDuration(Duration(newDuration.toLong(), TimeUnit.SECONDS))
            activity.kcal = presenter.calculateKcal()
            activity.touch()
        }
        presenter.updateView()
        dialog.dismiss()
    }
}
