/*
 * Applies a picked speed in the presenter's velocity unit. If the activity has a duration,
 * distance is derived from it. Otherwise, duration is derived when both distance and speed are
 * positive, and kcal is recalculated. The view is then redrawn and the dialog dismissed.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio

import android.app.Dialog
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.Velocity
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.unit.UnitPickerDialog
import java.util.concurrent.TimeUnit

internal class SpeedHolderClickListener(private val presenter: ActivityCardioDataPresenter) : OkCancelDialog.Listener {

    override fun onCancel(dialog: Dialog?) {
        dialog?.cancel()
    }

    override fun onOk(dialog: Dialog?) {
        val unitPicker = dialog as UnitPickerDialog
        val newSpeedValue = unitPicker.getValue()

        val activityInfo = presenter.activityInfo
        val activity = activityInfo.activity!!
        val newSpeed = Velocity(newSpeedValue, presenter.velocityUnit)
        activity.updateSpeed(newSpeed)

        val oldDuration = activity.duration
        if (oldDuration.totalSeconds > 0) {
            // For example, 2700 s at speed 12 gives 0.75 × 12 = 9, stored in the presenter's
            // distance unit without conversion.
            val newDistanceValue = oldDuration.totalSeconds / 3600f * activity.speed.value
            val newDistance = Distance(newDistanceValue, presenter.distanceUnit)
            activity.updateDistance(newDistance)
        } else if (activity.distance.value > 0 && activity.speed.value > 0) {

            // toInt truncates rather than rounds; for example, distance 1 at speed 7 gives 514.28,
            // which becomes 514 s.
            val newDurationValue = (activity.distance.value / activity.speed.value * 3600).toInt()
            val newDuration = Duration(newDurationValue.toLong(), TimeUnit.SECONDS)
            activity.updateDuration(newDuration)
            activity.kcal = presenter.calculateKcal()
            activity.touch()
        }
        presenter.updateView()
        dialog.dismiss()
    }
}
