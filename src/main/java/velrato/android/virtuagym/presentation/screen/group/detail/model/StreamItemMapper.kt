package velrato.android.virtuagym.presentation.screen.group.detail.model

import velrato.android.common.domain.model.group.Group
import velrato.android.common.domain.model.message.Message
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import javax.inject.Inject

/**
 * Turns a group's messages into stream items; comments are allowed as far as the group allows them.
 */
class StreamItemMapper @Inject constructor() {

    fun map(group: Group, messages: List<Message>): List<StreamItem> =
        messages.map { StreamItem(it.toSocialUpdate(group.allowedToComment)) }
}
