/*
 * Adapter for the strip of workout days, giving day tiles and the add-day tile to their delegates
 * by view type.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.view

import android.util.SparseArray
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter

class WorkoutEditorDayItemAdapter : MultiViewTypeAdapter() {
    val delegateAdapters: SparseArray<ViewTypeDelegateAdapter> = SparseArray()

    override fun getViewTypeDelegates(): SparseArray<ViewTypeDelegateAdapter> = delegateAdapters

    init {
        delegateAdapters.put(WorkoutEditorDayViewType.VIEW_TYPE_DAY, WorkoutEditorDayItemDelegateAdapter())
        delegateAdapters.put(WorkoutEditorDayViewType.VIEW_TYPE_ADD_DAY, WorkoutEditorAddDayItemDelegateAdapter())

        // With stable ids on, RecyclerView expects each row's id to be distinct and to stay with
        // that row.
        setHasStableIds(true)
    }
}
