/*
 * Builds a RecyclerView adapter for compact workout lists by putting four delegate adapters into a
 * SparseArray, one per integer view type, and handing that array to its MultiViewTypeAdapter base
 * through getViewTypeDelegates. Only the preview delegate gets the optional Listener.
 */
package velrato.android.virtuagym.presentation.adapter.workoutcompact

import android.util.SparseArray

import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem

class CompactWorkoutAdapter @JvmOverloads constructor(listener: Listener? = null) :
    MultiViewTypeAdapter() {

    /**
     * Keys are the companion constants 0, 1, 3 and 4, so no delegate is registered under 2.
     */
    private val viewTypeDelegates: SparseArray<ViewTypeDelegateAdapter> = SparseArray()

    init {
        viewTypeDelegates.put(WORKOUT_PREVIEW, CompactWorkoutItemDelegateAdapter(listener))
        viewTypeDelegates.put(WORKOUT_HISTORY_ITEM, CompactWorkoutHistoryItemDelegateAdapter())
        viewTypeDelegates.put(FULL_SIZE_WORKOUT_HISTORY_ITEM, FullSizeWorkoutHistoryItemDelegateAdapter())
        viewTypeDelegates.put(CREATE_WORKOUT, CreateWorkoutDelegateAdapter())

        // With stable IDs on, RecyclerView tracks items across updates by ID, so each item's ID
        // must be unique and unchanging.
        setHasStableIds(true)
    }

    override fun getViewTypeDelegates() = viewTypeDelegates

    companion object {
        const val WORKOUT_PREVIEW = 0
        const val FULL_SIZE_WORKOUT_HISTORY_ITEM = 4
        const val CREATE_WORKOUT = 1
        const val WORKOUT_HISTORY_ITEM = 3
    }

    interface Listener {
        fun onWorkoutPreviewClick(item: WorkoutPreviewListItem)
    }

}
