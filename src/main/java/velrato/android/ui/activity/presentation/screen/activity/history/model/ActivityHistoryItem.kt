/*
 * Holds one past activity for the history list: its id, time, optional note and a `TypeData` that
 * carries either strength set arrays or cardio values. Month and day labels are formatted from the
 * timestamp on demand.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.model

import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Velocity
import velrato.android.common.domain.conversion.Duration

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

class ActivityHistoryItem(
        val activityLocalId: Long,
        val timestamp: Timestamp,
        val note: String?,
        val typeData: TypeData
) {
    val id: Long
        get() = activityLocalId

    val date: Timestamp
        get() = timestamp

    /**
     * Marker interface: `ActivityHistoryItemMapper` picks the `StrengthTypeData` or
     * `CardioTypeData` implementation based on the activity type.
     */
    interface TypeData

    /**
     * The three arrays are indexed by set. The mapper fills weights with zeros when none are
     * stored.
     */
    class StrengthTypeData(
            val setType: SetType,
            val repsInSets: IntArray,
            val secondsInSets: IntArray,
            val weights: FloatArray,
            val usesWeights: Boolean
    ) : TypeData {
        val type: SetType
            get() = setType
        val reps: IntArray
            get() = repsInSets
        val seconds: IntArray
            get() = secondsInSets
    }

    class CardioTypeData(
            val duration: Duration,
            val durationText: String,
            val distance: Distance,
            val hasDistance: Boolean,
            val speed: Velocity,
            val calories: Int
    ) : TypeData

    /**
     * Short month name in the device's default locale, computed once on first access.
     */
    val dateMonth: String by lazy {
            val format = SimpleDateFormat("MMM", Locale.getDefault())
            format.format(timestamp.toDate())
    }
    val dateDay: String by lazy {
        // Pads the day of month to two digits, so day 5 becomes "05".
        val formatter = DecimalFormat("00")
        formatter.format(timestamp.dayOfMonth)
    }
}
