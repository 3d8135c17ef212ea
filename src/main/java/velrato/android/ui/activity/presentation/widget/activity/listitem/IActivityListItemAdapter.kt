package velrato.android.ui.activity.presentation.widget.activity.listitem

/**
 * An adapter that shows a list of activity rows.
 */
interface IActivityListItemAdapter<Item : ActivityListItem> {
    /** Replaces the shown rows with items and redraws them. */
    fun setItems(items: List<Item>)
}
