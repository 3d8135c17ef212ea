/*
 * An end-of-week marker row that carries no data; view type 3 selects the week-end delegate.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.model.item

import velrato.android.common.presentation.adapter.ListItem

class ScheduleWeekEndItem : ListItem {

    override val viewType: Int = 3

    override val stableId: Long get() {
        return 0L
    }
}
