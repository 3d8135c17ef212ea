/*
 * Builds the duration filter choices for a bottom sheet: an any-duration item selected by default,
 * three single-day minute ranges, and a multi-day plan item added only when some workout matches
 * it. Workout counts come from filterRetrieveInteractor. When every workout is multi-day, an empty
 * list is returned and no duration filter is offered at all.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.overview.model

import velrato.android.activity_core.domain.db.plandefinition.WorkoutQueryBuilder
import velrato.android.common.data.Language
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetDurationFilterOptionItem
import velrato.virtuagym.client.android.R

class WorkoutDurationFilterOptionsLoader(private val interactor: WorkoutDurationFilterInteractor) {

    /**
     * Must run in a coroutine; each call builds fresh items and makes one count query, or two when
     * multi-day workouts exist.
     */
    suspend operator fun invoke(): List<BottomSheetDurationFilterOptionItem> {
        // Use lowercase to set plural label
        val lowercasePluralLabel = interactor.resourceRetriever.getQuantityString(velrato.android.coaching.R.plurals.duration_minutes_only_text, 2)
            .lowercase(Language.getDefaultSupportedLocale())

        // The uniqueIds run from 0 to 3 in display order. The any-duration item carries a null
        // durationOption. Each range's to value equals the next range's from value, and a null
        // from or to leaves that side open.
        val durationOptions = mutableListOf<BottomSheetDurationFilterOptionItem>(
            BottomSheetDurationFilterOptionItem(uniqueId = 0L,
                                                name = interactor.resourceRetriever.getString(R.string.any_duration),
                                                durationOption = null,
                                                isSelected = true),
            BottomSheetDurationFilterOptionItem(uniqueId = 1L,
                                                name = "< 20 " + lowercasePluralLabel,
                                                durationOption = WorkoutQueryBuilder.WorkoutDurationOption(
                                                    isSingleDay = true,
                                                    singleDayRange = BottomSheetDurationFilterOptionItem.DurationOption.MinutesRange(
                                                        from = null,
                                                        to = 16)
                                                )),
            BottomSheetDurationFilterOptionItem(uniqueId = 2L,
                                                name = "20 - 40 " + lowercasePluralLabel,
                                                durationOption = WorkoutQueryBuilder.WorkoutDurationOption(
                                                    isSingleDay = true,
                                                    singleDayRange = BottomSheetDurationFilterOptionItem.DurationOption.MinutesRange(
                                                        from = 16,
                                                        to = 40)
                                                )),
            BottomSheetDurationFilterOptionItem(uniqueId = 3L,
                                                name = "> 40 " + lowercasePluralLabel,
                                                durationOption = WorkoutQueryBuilder.WorkoutDurationOption(
                                                    isSingleDay = true,
                                                    singleDayRange = BottomSheetDurationFilterOptionItem.DurationOption.MinutesRange(
                                                        from = 40,
                                                        to = null)
                                                ))
        )

        // Takes uniqueId 4 after the four fixed items; isSingleDay false with no range is also the
        // filter passed to the count just below.
        val multiDayWorkoutPlanOptionItem = BottomSheetDurationFilterOptionItem(uniqueId = 4L,
                                              name = interactor.resourceRetriever.getString(R.string.multi_day_workout_plan),
                                              durationOption = WorkoutQueryBuilder.WorkoutDurationOption(
                                                  isSingleDay = false,
                                                  singleDayRange = null))

        /*
         * Only show Multi-Day Workout Plan option if it has at least one workout,
         * and if there's at least one other workout that has duration estimations.
         */
        val multiDaycount = interactor.filterRetrieveInteractor.countWorkoutItems(multiDayWorkoutPlanOptionItem.durationOption as WorkoutQueryBuilder.WorkoutDurationOption?)
        // With a count of zero the item is left out and the four fixed items are returned.
        if (multiDaycount > 0) {
            durationOptions.add(multiDayWorkoutPlanOptionItem)

            // A null durationOption applies no duration filter, the same as the any-duration item,
            // so this counts all workouts.
            val totalcount = interactor.filterRetrieveInteractor.countWorkoutItems(durationOption = null)
            // Example: 5 multi-day workouts out of 5 in total gives an empty list, while 5 out of
            // 8 gives all five items.
            if (multiDaycount == totalcount) {
                // No need to show any duration filter options if all workouts are multi-day
                return mutableListOf()
            }
        }

        // Holds four items, or five when at least one multi-day workout exists.
        return durationOptions
    }
}
