/*
 * A diary card that sums up a day's single activities, with a constant stableId of 8 and view type
 * 8. Its isCompleted value decides where the card lands in DiaryItemMapper's sort.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.model

import velrato.android.common.data.unit.Timestamp

 data class DiarySingleActivitiesItem (var hasMenuActions: Boolean = false, override val timestamp: Timestamp,
                                       val amountOfActivities: Int, val amountOfDoneActivities: Int,
                                       val amountOfExternalActivities: Int, val thumbs: List<String>,
                                       val activityName: String?, var hasUpdatedData: Boolean = false,
                                        override var isFullGrid: Boolean = true,
                                        override var isNewAdded: Boolean = false): DiaryDayItem{

    override val stableId: Long
        get() = 8L
    override val viewType: Int
        get() = VIEW_TYPE

    /**
     * This is computed once at construction, and zero planned activities counts as completed: 0
     * done of 0 gives true, and 2 done of 3 gives false.
     */
    val isCompleted: Boolean = amountOfDoneActivities >= amountOfActivities

    companion object {
        val VIEW_TYPE = 8
    }
}
