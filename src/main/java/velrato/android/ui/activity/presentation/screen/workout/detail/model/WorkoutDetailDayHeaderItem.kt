/*
 * List row for one day of a workout, identified by its day number and shown with view type 4.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.model

import velrato.android.common.domain.conversion.Duration
import velrato.android.common.presentation.adapter.ListItem

class WorkoutDetailDayHeaderItem(
    val dayNumber: Int,
    val dayName: String?,    // the day description
    val amountOfCaloriesInDay: Int,
    val duration: Duration
) : ListItem {

    /**
     * The stable id is the day number itself; for example, day 3 gives id 3.
     */
    override val stableId: Long get() {
        return dayNumber.toLong()
    }

    override val viewType: Int get() {
        return 4
    }

}
