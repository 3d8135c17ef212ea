/*
 * Totals a training's activities into display entries for its summary. buildSummaryItems walks
 * each activity once, adding up duration and calories for all of them, weight and sets for
 * strength ones and distance for cardio ones. It then emits the entries in a fixed order: muscle
 * overview, duration, calories and activity count always, followed by weight, distance and sets
 * only when their totals are above zero. The four always-present entries start selected, and the
 * conditional ones keep the default of unselected. Labels and units come from the injected
 * resource retriever and user details, which must be injected before the call.
 */
package velrato.android.ui.activity.presentation.screen.training.summary.model

import com.belvevia.certificatetransparency.formatOneDecimal
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.presentation.resource.ResourceRetriever
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class TrainingSummaryOptionsInteractor @Inject constructor() {
    @Inject
    lateinit var resourceRetriever: ResourceRetriever
    @Inject
    lateinit var activityDurationCalculator: ActivityDurationCalculator
    @Inject
    lateinit var durationFormatter: DurationFormatter
    @Inject
    lateinit var userDetails: UserDetails

    fun buildSummaryItems(activityInfos: List<ActivityInfo>): List<TrainingSummaryItem> {
        var totalDurationInSeconds: Long = 0
        var totalCalorieCount: Long = 0
        var totalDistanceKm = 0f
        var totalWeightRepsKg = 0f
        var totalSetCount = 0
        for (activityInfo in activityInfos) {
            // The !! throws if any info lacks its activity, so every entry passed in must carry
            // one.
            val activity = activityInfo.activity!!
            // Duration is taken in whole seconds through totalSeconds and summed over every
            // activity, whatever its type.
            val actualDuration = activityDurationCalculator.calculateActivityDuration(activity, activityInfo.definition.type, true)
            totalDurationInSeconds += actualDuration.totalSeconds
            totalCalorieCount += activity.kcal.toLong()
            // The strength and cardio checks are independent, so a definition flagged as both adds
            // to weight, sets and distance.
            if (activityInfo.definition.isTypeStrength) {
                // Summed per activity as whole numbers before being added to the float total
                var activityWeightRepsKg = 0
                for (set in activity.sets) {
                    // Each set's product is truncated on its own, so 22.5 × 3 = 67.5 adds 67, and
                    // totals can fall slightly below the exact sum.
                    activityWeightRepsKg += (set.weight.value * set.amount).toInt()
                }
                totalWeightRepsKg += activityWeightRepsKg
                // Every set counts here, including sets whose weight is zero.
                totalSetCount += activity.sets.size
            }
            if (activityInfo.definition.isTypeCardio) {
                // The raw value is summed, and its label later uses the user's distance unit with
                // no conversion here.
                totalDistanceKm += activity.distance.value
            }
        }

        val summaryItems = ArrayList<TrainingSummaryItem>()
        // The muscle overview carries no value text, so its content is the label alone.
        summaryItems += TrainingSummaryItem(
                option = TrainingSummaryOption.MUSCLE_OVERVIEW,
                valueText = "",
                labelText = resourceRetriever.getString(TrainingSummaryOption.MUSCLE_OVERVIEW.nameResId),
                selected = true
        )
        summaryItems += TrainingSummaryItem(
                option = TrainingSummaryOption.DURATION,
                valueText = durationFormatter.format(Duration(totalDurationInSeconds, TimeUnit.SECONDS), DurationFormatter.DurationFormat.TECHNICAL_MINUTES_SECONDS),
                labelText = resourceRetriever.getString(TrainingSummaryOption.DURATION.nameResId),
                selected = true
        )
        summaryItems += TrainingSummaryItem(
                option = TrainingSummaryOption.CALORIES_BURNED,
                valueText = totalCalorieCount.toString(),
                labelText = resourceRetriever.getString(TrainingSummaryOption.CALORIES_BURNED.nameResId),
                selected = true
        )
        // The label uses the plurals resource with the list size, so a count of 1 and a count of 3
        // can pick different forms.
        summaryItems += TrainingSummaryItem(
                option = TrainingSummaryOption.ACTIVITIES,
                valueText = activityInfos.size.toString(),
                labelText = resourceRetriever.getQuantityString(TrainingSummaryOption.ACTIVITIES.nameResId, activityInfos.size),
                selected = true
        )
        // Shown only when some strength weight was recorded, so a total that truncates to zero
        // hides it too; the value is not converted to the user's weight unit.
        if (totalWeightRepsKg > 0) {
            summaryItems += TrainingSummaryItem(
                    option = TrainingSummaryOption.WEIGHT_LIFTED,
                    labelText = resourceRetriever.getString(TrainingSummaryOption.WEIGHT_LIFTED.nameResId),
                    unitText = resourceRetriever.getString(userDetails.weightUnit.nameResId),
                    valueText = totalWeightRepsKg.formatOneDecimal()
            )
        }
        if (totalDistanceKm > 0) {
            summaryItems += TrainingSummaryItem(
                    option = TrainingSummaryOption.DISTANCE,
                    labelText = resourceRetriever.getString(TrainingSummaryOption.DISTANCE.nameResId),
                    unitText = resourceRetriever.getString(userDetails.distanceUnit.nameResId),
                    valueText = totalDistanceKm.formatOneDecimal()
            )
        }
        // The sets entry has no unit, and its plural label is capitalized with the default locale.
        if (totalSetCount > 0) {
            summaryItems += TrainingSummaryItem(
                    option = TrainingSummaryOption.SETS_DONE,
                    labelText = resourceRetriever.getQuantityString(TrainingSummaryOption.SETS_DONE.nameResId, totalSetCount).capitalize(Locale.getDefault()),
                    valueText = totalSetCount.toString()
            )
        }
        return summaryItems
    }
}
