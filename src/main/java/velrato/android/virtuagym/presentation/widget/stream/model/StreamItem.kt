/*
 * Wraps a SocialUpdate as a serializable stream list entry. Its remoteId supplies the stable id,
 * equality and hash. Each read of viewType re-inspects the update's content to pick the
 * StreamAdapterViewType layout that renders it.
 */
package velrato.android.virtuagym.presentation.widget.stream.model

import android.text.TextUtils

import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.domain.reporting.BlockUserInteractor
import velrato.android.virtuagym.presentation.widget.stream.view.adapter.StreamAdapterViewType

import java.io.Serializable

data class StreamItem(
    var socialUpdate: SocialUpdate,
    val enableItemClick: Boolean,
    val showLikers: Boolean,
    val enableProfileClick: Boolean,
    val enableReportAction: Boolean = false
) : ListItem, Serializable {

    /**
     * Defaults turn item click and profile click on, hide likers and leave the report action off.
     */
    constructor(socialUpdate: SocialUpdate) : this(socialUpdate, true, false, true)

    enum class Type {
        MESSAGE, SOCIAL_UPDATE
    }

    override val stableId: Long
        get() = socialUpdate.remoteId.toLong()

    /**
     * Any non-StreamItem argument, including null, is unequal; equality and hashCode rest on
     * remoteId alone.
     */
    override fun equals(other: Any?): Boolean = other is StreamItem && other.stableId == stableId

    override fun hashCode(): Int = stableId.hashCode()

    /**
     * Checks run in order and the first match wins. A blocked poster beats all content, so an
     * update with previews and an image still yields BLOCKED. An image outranks a detail image,
     * and only detail text with neither image gives SIMPLE_TEXT. A new BlockUserInteractor is
     * built on every read.
     */
    override val viewType: Int
        get() = if (BlockUserInteractor().isUserBlocked(socialUpdate.userId)) {
            StreamAdapterViewType.BLOCKED
        } else if (socialUpdate.activityPreviews.isNotEmpty()) {
            StreamAdapterViewType.ACTIVITY_PREVIEW
        } else if (!TextUtils.isEmpty(socialUpdate.image)) {
            StreamAdapterViewType.DEFAULT
        } else if (!TextUtils.isEmpty(socialUpdate.detailImage)) {
            StreamAdapterViewType.DETAILS
        } else if (TextUtils.isEmpty(socialUpdate.detailImage) && !TextUtils.isEmpty(socialUpdate.detailText)) {
            StreamAdapterViewType.SIMPLE_TEXT
        } else {
            StreamAdapterViewType.DEFAULT
        }
}
