/*
 * Holds one challenge in the form the app uses, plus values derived from it for display: a
 * percentage, a percent text, a progress label, the seconds left and whether it is still active.
 * Every derived getter is worked out again from the stored fields on each read. hasGoal (a nonzero
 * goalValue) steers the percentage, the percent text and the label, while hasEndTime and
 * secondsLeft decide isActive. Implementing Serializable lets a whole challenge be passed around
 * as one value.
 */
package velrato.android.virtuagym.domain.model.challenge

import java.io.Serializable
import java.text.DecimalFormat

data class Challenge(
        val remoteId: Long,
        val name: String,
        val goalValue: Double,
        val description: String,
        val summary: String,
        val unit: String,
        val rewardImage: String,
        val rewardName: String,
        val thumb: String,
        val isPrivate: Boolean,
        val type: String,
        val startTimestamp: Int,
        val combinedProgress: Int,
        val progressValue: Double,
        val progressPerc: Int,
        val joined: Boolean,
        val endTimestamp: Int,
        val recurringTime: Int,
        val clubId: Int,
        val numberOfParticipants: Int? = null,
        val isPersonal: Boolean,
        val isProOnly: Boolean): Serializable {

    val percentage: Int get() {
        // With no goal there is no ratio to show, so any progress at all counts as complete; e.g.
        // goalValue 0.0 and progressValue 3.0 give 100, and progressValue 0.0 falls back to
        // progressPerc.
        return if (!hasGoal && progressValue != 0.0) {
            100
        } else {
            progressPerc
        }
    }

    val percentText: String get() {
        // Empty whenever there is no goal, even when percentage reports 100.
        return if (hasGoal) "$percentage%" else ""
    }

    val progressLabel: String get() {
        // The default pattern follows the device locale; in US English, progressValue 1500.0,
        // goalValue 5000.0 and unit "km" give "1,500 / 5,000 km", and at most three fraction
        // digits are kept.
        val decimalFormat = DecimalFormat()
        decimalFormat.isDecimalSeparatorAlwaysShown = false

        val goal = decimalFormat.format(progressValue)
        val gauge = StringBuilder()
        gauge.append(goal)
        if (hasGoal) {
            val goalvalue = decimalFormat.format(goalValue)
            gauge.append(StringBuilder(" / ").append(goalvalue).toString())
        }
        return gauge.append(StringBuilder().append(' ').append(unit).toString()).toString()
    }

    /**
     * endTimestamp is in epoch seconds, so the current time is divided down to seconds; the result
     * turns negative once the end has passed.
     */
    val secondsLeft: Long get() = endTimestamp - System.currentTimeMillis() / 1000

    val hasEndTime: Boolean get() {
        // Zero or a negative value means the challenge has no end.
        return endTimestamp > 0
    }

    val hasGoal: Boolean get() {
        return goalValue != 0.0
    }

    val isActive: Boolean get() {
       // A challenge without an end time counts as active for as long as it exists.
       return !hasEndTime || secondsLeft > 0
    }
}
