/*
 * Enumerates four history filter choices, each carrying the string resource id used as its display
 * name.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.model

import velrato.android.features.ui.activity.R

enum class ActivityHistoryFilterType(
    val nameId: Int
) {
    DURATION(R.string.duration),
    MAX_WEIGHT(R.string.max_weight),
    MAX_SECONDS(R.string.max_seconds),
    MAX_REPS(R.string.max_reps)
}
