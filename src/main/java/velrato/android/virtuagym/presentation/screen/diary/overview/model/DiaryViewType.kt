package velrato.android.virtuagym.presentation.screen.diary.overview.model

/**
 * View types of the items shown in the diary.
 */
object DiaryViewType {
    /**
     * Values must stay distinct, since each selects the view type of a diary row.
     */
    const val TYPE_PLAN_WORKOUT = 6
    const val TYPE_VIDEO_ON_DEMAND = 7
}
