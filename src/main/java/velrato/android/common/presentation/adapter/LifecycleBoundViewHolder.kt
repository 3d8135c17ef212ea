package velrato.android.common.presentation.adapter

/**
 * A view holder that holds subscriptions; MultiViewTypeAdapter ends them when the row is recycled.
 */
interface LifecycleBoundViewHolder {
    fun unsubscribe()

    /** Called by MultiViewTypeAdapter when the row is recycled. */
    fun onRecycled() = unsubscribe()
}
