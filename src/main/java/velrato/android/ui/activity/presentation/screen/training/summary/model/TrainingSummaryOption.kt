/*
 * Lists the kinds of summary entries, each with a stable technical name and a label resource.
 */
package velrato.android.ui.activity.presentation.screen.training.summary.model

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import velrato.android.features.ui.activity.R

/**
 * nameResId points at a plurals resource exactly when nameCanBePlural is true, so those entries
 * need a quantity lookup rather than a plain string lookup.
 */
enum class TrainingSummaryOption(
        val technicalName: String,
        @StringRes @PluralsRes val nameResId: Int,
        val nameCanBePlural: Boolean
) {
    MUSCLE_OVERVIEW(technicalName = "muscle", nameResId = R.string.muscles, nameCanBePlural = false),
    DURATION("duration", R.string.duration, false),
    ACTIVITIES("activities", R.plurals.activity_only_text, true),
    DISTANCE("distance", R.string.distance, false),
    WEIGHT_LIFTED("weight", R.string.lifted, false),
    CALORIES_BURNED("calories", R.string.calories, false),
    SETS_DONE("sets", R.plurals.sets_only_text, true)
}
