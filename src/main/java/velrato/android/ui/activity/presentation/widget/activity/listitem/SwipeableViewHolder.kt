package velrato.android.ui.activity.presentation.widget.activity.listitem

/**
 * A row of the activity lists that can be swiped (to complete or remove it).
 */
interface SwipeableViewHolder {

    fun isSwipeable(): Boolean

    /** Whether the row is in its default mode (no select or reorder mode). */
    fun isDefaultMode(): Boolean = true

    /** Whether a swipe completes the activity of this row. */
    fun isCompletable(): Boolean = false
}
