/*
 * Registers one delegate per StreamAdapterViewType value. MultiViewTypeAdapter receives this map
 * through getViewTypeDelegates and uses it to create and bind each row's view holder.
 */
package velrato.android.virtuagym.presentation.widget.stream.view.adapter

import android.util.SparseArray

import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter

open class StreamAdapter : MultiViewTypeAdapter() {

    val delegates = SparseArray<ViewTypeDelegateAdapter>()

    init {
        // Delegates get a lambda rather than a number, so each call reads the adapter's current
        // item count instead of the count at construction time.
        val itemCount = { getItemCount() }
        delegates.put(StreamAdapterViewType.DEFAULT, StreamItemDefaultDelegateAdapter(itemCount))
        delegates.put(StreamAdapterViewType.DETAILS, StreamItemDetailDelegateAdapter(itemCount))
        delegates.put(StreamAdapterViewType.SIMPLE_TEXT, StreamItemHighlightedTextDelegateAdapter(itemCount))
        delegates.put(StreamAdapterViewType.ACTIVITY_PREVIEW, StreamItemActivitiesDelegateAdapter(itemCount))
        delegates.put(StreamAdapterViewType.MESSAGE, StreamItemMessageDelegateAdapter())
        delegates.put(StreamAdapterViewType.BLOCKED, StreamItemBlockedDelegateAdapter(itemCount))
    }

    override fun getViewTypeDelegates(): SparseArray<ViewTypeDelegateAdapter> = delegates

}
