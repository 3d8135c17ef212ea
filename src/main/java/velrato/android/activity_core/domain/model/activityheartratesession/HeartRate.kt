/*
 * One reading: a value declared non-negative, and its timestamp.
 */
package velrato.android.activity_core.domain.model.activityheartratesession

import androidx.annotation.IntRange

import velrato.android.common.data.unit.Timestamp

data class HeartRate(
    @IntRange(from = 0L) val value: Int,
    val timestamp: Timestamp
)
