/*
 * Builds the view-type table for a multi-type list by reusing the delegates of a held
 * StreamAdapter and adding a delegate for comment items. Comment clicks and delete requests go to
 * the Listener passed to the constructor.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.view

import android.util.SparseArray
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.screen.streamitem.detail.model.StreamItemDetailCommentItem
import velrato.android.virtuagym.presentation.widget.stream.view.adapter.StreamAdapter

class StreamItemDetailAdapter(val listener: Listener) : MultiViewTypeAdapter() {

    interface Listener {
        fun onCommentDeleteRequested(commentItem: StreamItemDetailCommentItem)
        fun onCommentClicked(commentItem: StreamItemDetailCommentItem)
    }

    val streamAdapter = StreamAdapter()

    /**
     * Takes the stream adapter's delegate array and puts the comment delegate under view type 0.
     * SparseArray.put replaces whatever that array already held at key 0.
     */
    override fun getViewTypeDelegates(): SparseArray<ViewTypeDelegateAdapter> {
        val delegates = streamAdapter.delegates
        delegates.put(0, StreamItemDetailCommentItemDelegateAdapter(listener))
        return delegates
    }
}
