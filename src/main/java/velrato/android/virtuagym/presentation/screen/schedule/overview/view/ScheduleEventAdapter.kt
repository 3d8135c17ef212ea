/*
 * Assembles the schedule list adapter from four row delegates, keyed by view type, and passes the
 * click listeners to the event and week-end delegates. Each SparseArray key must equal the
 * viewType its item class returns (0 header, 1 event, 2 empty day, 3 week end), or rows get bound
 * by the wrong delegate.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.view

import android.util.SparseArray

import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter

class ScheduleEventAdapter(
    eventItemListener: ScheduleEventItemViewHolder.EventItemListener,
    endItemListener: ScheduleWeekEndItemDeletegateAdapter.ViewHolder.WeekEndItemListener
) : MultiViewTypeAdapter() {

    private val delegateAdapters = SparseArray<ViewTypeDelegateAdapter>()

    init {
        // Stable ids stay off because every item class here reports stableId 0, so the ids could
        // not tell rows apart.
        setHasStableIds(false)

        delegateAdapters.put(0, ScheduleHeaderItemDeletegateAdapter())
        delegateAdapters.put(1, ScheduleEventItemDeletegateAdapter(eventItemListener))
        delegateAdapters.put(2, ScheduleEmptyDayItemDeletegateAdapter())
        delegateAdapters.put(3, ScheduleWeekEndItemDeletegateAdapter(endItemListener))
    }

    override fun getViewTypeDelegates(): SparseArray<ViewTypeDelegateAdapter> {
        return delegateAdapters
    }
}
