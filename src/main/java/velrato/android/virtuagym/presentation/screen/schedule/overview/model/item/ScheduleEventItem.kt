/*
 * A list row for one schedule event, with an optional day header above it; view type 1 routes it
 * to the event delegate.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.model.item

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.domain.model.schedule.ScheduleEvent

class ScheduleEventItem(val header: ScheduleHeaderItem?, val event: ScheduleEvent) : ListItem {

    override val viewType: Int = 1

    override val stableId: Long get() {
        return 0L
    }
}
