/*
 * Shows the stats of a cardio activity on its view: duration, distance, speed, kcal, and a tinted
 * note button when notes exist. The view and activityInfo fields are lateinit, so both must be
 * assigned before showDuration, updateView or showEditDialog runs; otherwise Kotlin throws
 * UninitializedPropertyAccessException. The click listeners in this package change
 * activityInfo.activity, use calculateKcal to refresh calories, and then call updateView to
 * redraw. After each redraw, updateView posts the activity info on the bus. showEditDialog opens
 * the edit dialog only for activities that are not external.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio

import android.app.Dialog
import android.graphics.PorterDuff
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageButton
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.VelocityUnit
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.features.neohealth.domain.model.jstyle.device.go.NeoHealthGo
import velrato.android.features.neohealth.domain.model.pulse.NeoHealthPulse
import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.ActivityPlayerViewBus
import java.util.Locale
import javax.inject.Inject

class ActivityCardioDataPresenter @Inject constructor() {

    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var velocityUnit: VelocityUnit
    @Inject lateinit var distanceUnit: DistanceUnit
    @Inject lateinit var activityCalorieCalculator: ActivityCalorieCalculator
    @Inject lateinit var resourceRetriever: ResourceRetriever
    lateinit var view: ActivityCardioDataView
    lateinit var activityInfo: ActivityInfo
    @Inject lateinit var bus: ActivityCardioDataBus
    @Inject lateinit var activityPlayerViewBus: ActivityPlayerViewBus

    @Inject lateinit var neoHealthGo: NeoHealthGo
        @Inject lateinit var neoHealthPulse: NeoHealthPulse

    fun showDuration(duration: Duration) {
        // formatElapsedTime gives M:SS or H:MM:SS; for example, 3725 seconds becomes "1:02:05".
        val durationText = DateUtils.formatElapsedTime(duration.totalSeconds.toLong())
        view.setMainStatValueText(durationText)
    }

    fun updateView() {
        val view = view
        val activityInfo = activityInfo
        // Inside apply, the receiver is view.presenter. This presenter's view and activityInfo are
        // copied onto it, and showDuration and resourceRetriever then resolve against that
        // presenter.
        view.presenter.apply {
            // For a definition that is not cardio, nothing on the view changes, but the bus post
            // below still happens.
            if (activityInfo.definition.isTypeCardio) {
                this.view = view
                this.activityInfo = activityInfo
                showDuration(activityInfo.activity!!.duration)

                val isDistanceEnabled = activityInfo.definition.hasDistance
                if (isDistanceEnabled) {
                    view.setDistanceValue(activityInfo.activity!!.distance.value)
                    // Builds a label of the form "label (unit name)", using the unit currently
                    // injected. Locale.ENGLISH fixes the formatting whatever the device locale is.
                    val distanceLabel = String.format(Locale.ENGLISH, "%s (%s)", resourceRetriever.getString(R.string.distance), resourceRetriever.getString(distanceUnit.nameResId))
                    view.setDistanceLabel(distanceLabel)
                    view.setCardioSpeedValue(activityInfo.activity!!.speed.value)
                    val cardioSpeedLabel = String.format(Locale.ENGLISH, "%s (%s)", resourceRetriever.getString(R.string.speed), resourceRetriever.getString(velocityUnit.nameResId))
                    view.setCardioSpeedLabel(cardioSpeedLabel)
                }
                // When the definition has no distance, both holders are hidden and their values
                // are left unset.
                view.setDistanceHolderVisible(isDistanceEnabled)
                view.setSpeedHolderVisible(isDistanceEnabled)
                view.setKcalValue(activityInfo.activity!!.kcal)

                val hasNotes = activityInfo.activity!!.hasWorkoutNote || activityInfo.activity!!.hasPersonalNote
                if (hasNotes) {
                    view.findViewById<ImageButton>(R.id.activity_note).visibility = View.VISIBLE
                    // SRC_IN tints the note icon with the view's accent color.
                    view.findViewById<ImageButton>(R.id.activity_note).setColorFilter(view.accentColor.color,
                            PorterDuff.Mode.SRC_IN)
                } else {
                    view.findViewById<ImageButton>(R.id.activity_note).visibility = View.GONE
                }
            }
        }
        // Posts this presenter's activityInfo even when the cardio branch above was skipped.
        bus.postActivityInfo(this.activityInfo)
    }

    /**
     * Listeners call this after duration, distance or speed has changed, so the calorie value
     * reflects the current activityInfo.
     */
    fun calculateKcal(): Int {
        return activityCalorieCalculator.calculateCaloriesForInfo(activityInfo)
    }

    fun showEditDialog(dialog: Dialog) {
        // External activities can't be edited, show a warning instead
        if (activityInfo.activity!!.isExternal) {
            val warningDialog = dialogFactory.createMessageDialogWithTitle(
                    resourceRetriever.getString(R.string.warning),
                    resourceRetriever.getString(R.string.activity_player_edit_external_activity_warning))
            view.showDialog(warningDialog)
        } else {
            view.showDialog(dialog)
            // The bus is notified only when the real edit dialog is shown, never for the external
            // warning.
            bus.postEditDialogShown()
        }
    }
}
