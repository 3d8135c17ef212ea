package velrato.android.virtuagym.presentation.screen.heartrate.measure.model

import velrato.android.activity_core.domain.model.activityheartratesession.HeartRate
import velrato.android.common.data.unit.Timestamp
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * This reduces the number of data points in our graphs by squashing every X seconds of heart rate data into one value.
 * We do this by taking the average of the heart rate values, or the max value if there is any.
 */
class HeartRateSquasher @Inject constructor() {

    val squashedHeartRates: MutableList<HeartRate> = ArrayList<HeartRate>()
    var rawHeartRates: MutableList<HeartRate> = ArrayList<HeartRate>()

    /** Every reading of the session so far (raw rates are never cleared, only copied when flushed). */
    val allHeartRates: List<HeartRate>
        get() = rawHeartRates.toList()

    /**
     * True only when neither the flushed points nor the raw rates hold anything.
     */
    fun hasNoData(): Boolean {
        return squashedHeartRates.isEmpty() && rawHeartRates.isEmpty()
    }

    /**
     * @return The new heart rate points, squashed down to a few data points. These are aggregated over each time step
     */
    fun squash(heartRateList: List<HeartRate>, timestampStepSeconds: Long): List<HeartRate> {
        // An empty list is returned as it is, not as a fresh copy.
        if (heartRateList.isEmpty()) {
            return heartRateList
        }

        val squashedHeartRates = ArrayList<HeartRate>()
        val pendingHeartRates = ArrayList<HeartRate>()

        // The list maximum is found first, so any group holding that value is reported at the
        // maximum instead of its average.
        var maxHeartRate = 0
        heartRateList.forEach {
            val value = it.value
            if (value > maxHeartRate) {
                maxHeartRate = value
            }
        }
        // Group edges are always counted from the first sample's time: firstSeconds + k * step.
        val firstSeconds = heartRateList[0].timestamp.toSeconds()
        var groupMaxSeconds = firstSeconds + timestampStepSeconds
        var multiplier = 1

        for (heartRate in heartRateList) {
            val currentLowest = heartRate.timestamp.toSeconds()
            // Samples before the current edge wait in the group; samples are expected in time
            // order.
            if (currentLowest < groupMaxSeconds) {
                pendingHeartRates.add(heartRate)
                continue
            }

            val squashedHeartRateTimestamp = Timestamp.FACTORY.fromSeconds(groupMaxSeconds)

            // Amount of times we have to extend the groupMaxSeconds.
            val numberOfPointsWithEmptyValues = ((currentLowest - groupMaxSeconds).toInt() / timestampStepSeconds.toFloat()).toInt()

            var aggegateValue = 0
            for (hr in pendingHeartRates) {
                if (hr.value == maxHeartRate) {
                    aggegateValue = maxHeartRate
                    break
                }
            }

            // A zero here means no sample in the group equals the list maximum, so the group
            // average is used.
            if (aggegateValue == 0) {
                var totalHR = 0
                for (aggHR in pendingHeartRates) {
                    totalHR += aggHR.value
                }

                // This is integer division, so it truncates before roundToInt; 7 / 2 gives 3.
                totalHR = if (totalHR > 0) (totalHR / pendingHeartRates.size).toDouble().roundToInt() else 0
                aggegateValue = totalHR
            }

            // Each point is stamped with its group's end edge, not the times of its samples.
            squashedHeartRates.add(HeartRate(aggegateValue, squashedHeartRateTimestamp))

            multiplier += numberOfPointsWithEmptyValues + 1
            groupMaxSeconds = multiplier * timestampStepSeconds + firstSeconds

            pendingHeartRates.clear()
            // The sample that closed the group opens the next one. The last group is never
            // emitted, since only a later sample can close it.
            pendingHeartRates.add(heartRate)
        }
        return squashedHeartRates
    }

    fun flushRawRates() {
        // The step is 3L * 60 = 180 seconds.
        val squashedOverThreeMinutes = squash(ArrayList<HeartRate>(rawHeartRates), 3L * 60)
        squashedHeartRates.addAll(squashedOverThreeMinutes)
    }
}
