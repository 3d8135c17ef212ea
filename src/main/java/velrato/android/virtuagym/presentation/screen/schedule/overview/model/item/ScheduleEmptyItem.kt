/*
 * A list row for a day with no events, holding its day header and message text; view type 2.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.model.item

import velrato.android.common.presentation.adapter.ListItem

class ScheduleEmptyItem(val header: ScheduleHeaderItem, val message: String) : ListItem {

    override val viewType: Int = 2

    override val stableId: Long get() {
        return 0L
    }
}
