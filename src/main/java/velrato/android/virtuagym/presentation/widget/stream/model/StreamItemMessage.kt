/*
 * A stream entry that only shows a message with an icon. The message is given either as a string
 * resource id or as literal text, and the other of the two stays null.
 */
package velrato.android.virtuagym.presentation.widget.stream.model

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.presentation.widget.stream.view.adapter.StreamAdapterViewType

class StreamItemMessage : ListItem {
    var messageStringResId: Int? = null
    var iconResId: Int = 0
    var message: String? = null

    constructor(messageStringResId: Int, iconResId: Int) {
        this.messageStringResId = messageStringResId
        this.iconResId = iconResId
    }

    constructor(message: String, iconResId: Int) {
        this.message = message
        this.iconResId = iconResId
    }

    /**
     * Every message item reports the same stable id, the MESSAGE view type value, so all such
     * items share one id.
     */
    override val stableId: Long
        get() = StreamAdapterViewType.MESSAGE.toLong()
    override val viewType: Int
        get() = StreamAdapterViewType.MESSAGE
}
