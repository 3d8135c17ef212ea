/*
 * A day header row with a title and the day's start timestamp; view type 0, and its stable id is
 * always 0.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.model.item

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.adapter.ListItem

class ScheduleHeaderItem(val title: String, val startOfDayTimestamp: Timestamp) : ListItem {

    override val stableId: Long get() {
        return 0L
    }

    override val viewType: Int
        get() = 0
}
