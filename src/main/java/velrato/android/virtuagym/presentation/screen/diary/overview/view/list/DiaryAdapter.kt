/*
 * Maps each integer view type to the delegate that creates and binds that kind of diary row, and
 * hands the map to the base class through getViewTypeDelegates. The shared listener goes to the
 * day row delegates for types 3 to 9, so those rows can report selection and clicks. The month
 * divider and calendar end delegates receive no listener.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.view.list

import android.util.SparseArray

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter

class DiaryAdapter(val listener: Listener) : MultiViewTypeAdapter(), StickyHeaderItemDecoration.StickyHeaderInterface {
    interface Listener {
        fun onItemSelected(item: ListItem)
        fun onItemClicked(item: ListItem)
    }

    /**
     * Keys here must match the view types the list items report, including the literals
     * DiaryVerticalSpaceItemDecoration checks for spacing.
     */
    val delegateAdapters: SparseArray<ViewTypeDelegateAdapter> = SparseArray()

    init {
        setHasStableIds(false)
        delegateAdapters.put(3, DiaryDayHeaderDelegateAdapter(listener))
        delegateAdapters.put(4, DiaryDayEmptyDelegateAdapter(listener))
        delegateAdapters.put(5, DiaryDayEventDelegateAdapter(listener))
        delegateAdapters.put(6, DiaryDayWorkoutsDelegateAdapter(listener))
        delegateAdapters.put(7, DiaryDayVideoOnDemandDelegateAdapter(listener))
        delegateAdapters.put(8, DiaryDaySingleActivitiesDelegateAdapter(listener))
        delegateAdapters.put(9, DiaryDayStepsDelegateAdapter(listener))
        // Built without a listener, so these two row kinds have no way to forward clicks.
        delegateAdapters.put(2, DiaryMonthDividerDelegateAdapter())
        delegateAdapters.put(11, DiaryCalendarEndDelegateAdapter())
    }

    override fun getViewTypeDelegates(): SparseArray<ViewTypeDelegateAdapter> = delegateAdapters

    /**
     * Plain indexing with no bounds check; the spacing decoration calls this with position - 1
     * only after checking position > 0.
     */
    override fun getItem(position: Int): ListItem = items[position]
}
