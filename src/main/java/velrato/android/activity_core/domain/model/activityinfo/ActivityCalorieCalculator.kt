package velrato.android.activity_core.domain.model.activityinfo

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.data.unit.Weight
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.WeightConverter

import javax.inject.Inject

import kotlin.math.min

class ActivityCalorieCalculator @Inject constructor() {

    /*
     Estimates the burned calories from the user's weight, the duration and the MET factor, scaled by the user's
     PAL factor and capped at 5000 per session.
     */
    fun estimateCalories(userWeightInKg: Float, durationInSeconds: Int, met: Float) =
        min(
            (durationInSeconds / 3600f * userWeightInKg * met * userDetails.physicalCondition.palFactor).toInt(),
            5000
        )

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var weightConverter: WeightConverter

    @Inject
    lateinit var durationCalculator: ActivityDurationCalculator

    /**
     * The default weight is read from userDetails on each call, so Java callers without a weight
     * get the current user weight.
     */
    @JvmOverloads
    fun calculateCalories(activityInfo: ActivityInfo, weight: Weight = userDetails.userWeight): Int {
        val userWeightInKg = weightConverter.toKilograms(weight).value
        // Requires activityInfo.activity to be set; a null activity throws here.
        val activityDuration = durationCalculator.calculateActivityDuration(
            activityInfo.activity!!,
            activityInfo.definition.type,
            false
        )

        // Calculate the estimate using the activity's set MET factor.
        return estimateCalories(
            userWeightInKg,
            activityDuration.totalSeconds,
            activityInfo.definition.met
        )
    }

    /**
     * Always uses the user's current weight and the definition's MET factor.
     */
    fun calculateCaloriesForInfo(info: ActivityInfo) = calculateCalories(info)

    /**
     * Estimates the calories burned during an activity of the given type, using the given MET factor.
     */
    fun calculateForActivity(
        activity: Activity,
        type: Type,
        MET : Float
    ): Int {
        // Uses the current user weight, not a weight recorded for the activity's date.
        val userWeightInKg = weightConverter.toKilograms(userDetails.userWeight).value
        val activityDuration = durationCalculator.calculateActivityDuration(
            activity,
            type,
            false
        )

        return estimateCalories(
            userWeightInKg,
            activityDuration.totalSeconds,
            MET
        )
    }

    /**
     * Calculates an estimation of calories burned during an activity, given an editable model of that activity.
     */
    fun calculateForEditable(activityEditableData: ActivityEditableData): Int {
        // The MET factor comes from the editable model's definition, so edits to the definition
        // change the estimate.
        val userWeightInKg = weightConverter.toKilograms(userDetails.userWeight).value
        val met = activityEditableData.definition.met
        val activityDuration = durationCalculator.calculateEditableDuration(activityEditableData, false)
        return estimateCalories(
            userWeightInKg,
            activityDuration.totalSeconds,
            met
        )
    }
}
