/*
 * Derives strength metrics for a graph from one history item's strength data, and exposes them by
 * numeric index through getValue and getLabel. Each metric is lazy, so it is computed on first
 * access and then reused. A metric that does not fit the set type (reps or seconds) yields 0
 * rather than failing.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view.graph

import com.belvevia.certificatetransparency.formatOneDecimal
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryItem

class ActivityHistoryGraphItemStrength(item: ActivityHistoryItem) :
    ActivityHistoryGraphItem(item) {

    /**
     * The cast throws if typeData is not StrengthTypeData, so this class must only be built for
     * strength items.
     */
    val strengthData = item.typeData as ActivityHistoryItem.StrengthTypeData

    val totalReps by lazy {
        when (strengthData.setType) {
            // Total reps is only applicable to reps sets
            SetType.REPS -> strengthData.reps.sum().toFloat()
            else         -> 0f
        }
    }

    val totalWeight by lazy {
        val weights = strengthData.weights
        var weight = 0f

        when (strengthData.setType) {
            // For reps sets this is volume, each weight times the reps at the same index: weights
            // [20, 25] with reps [10, 8] give 200 + 200 = 400. This needs reps to have at least as
            // many entries as weights.
            SetType.REPS    -> for (index in weights.indices) {
                weight += weights[index] * strengthData.reps[index]
            }
            // Timed sets have no reps to multiply by, so the weights are simply summed.
            SetType.SECONDS -> for (index in weights.indices) {
                weight += weights[index]
            }
            else            -> weight = 0f
        }

        weight
    }

    val totalTimeInSeconds by lazy {
        when (strengthData.setType) {
            // Total time is only applicable to timed sets
            SetType.SECONDS -> strengthData.seconds.sum().toFloat()
            else            -> 0f
        }
    }

    val maximumReps by lazy {
        when (strengthData.setType) {
            // Maximum reps is only applicable to reps sets
            SetType.REPS -> (strengthData.reps.maxOrNull() ?: 0).toFloat()
            else         -> 0f
        }
    }

    val maximumWeight by lazy { strengthData.weights.maxOrNull() ?: 0f }

    val maximumTimeInSeconds by lazy {
        when (strengthData.setType) {
            // Maximum time is only applicable to timed sets
            SetType.SECONDS -> (strengthData.seconds.maxOrNull() ?: 0).toFloat()
            else            -> 0f
        }
    }

    val strength by lazy {
        val weights = strengthData.weights
        var maxStrength = 0f

        if (weights.isNotEmpty() && strengthData.setType == SetType.REPS) {
            for (index in weights.indices) {
                // Estimated one-rep max, weight × (1 + reps / 30), where 100 with 10 reps gives
                // about 133.3. The largest across sets is kept, and empty or non-reps data leaves
                // 0.
                val currentStrength = weights[index] * (1 + strengthData.reps[index] / 30f)
                if (currentStrength > maxStrength) {
                    maxStrength = currentStrength
                }
            }
        }

        maxStrength
    }

    /**
     * Indices 0 to 6 select a metric, and getLabel below uses the same mapping; any other index
     * returns 0.
     */
    override fun getValue(index: Int): Float = when (index) {
        0    -> totalReps
        1    -> totalWeight
        2    -> totalTimeInSeconds
        3    -> maximumReps
        4    -> maximumWeight
        5    -> maximumTimeInSeconds
        6    -> strength
        else -> 0f
    }

    /**
     * Counts and times are truncated to whole numbers, while weights and strength use formatOneDecimal.
     */
    override fun getLabel(index: Int): String = when (index) {
        0    -> totalReps.toInt().toString()
        1    -> totalWeight.formatOneDecimal()
        2    -> totalTimeInSeconds.toInt().toString()
        3    -> maximumReps.toInt().toString()
        4    -> maximumWeight.formatOneDecimal()
        5    -> maximumTimeInSeconds.toInt().toString()
        6    -> strength.formatOneDecimal()
        else -> ""
    }

}
