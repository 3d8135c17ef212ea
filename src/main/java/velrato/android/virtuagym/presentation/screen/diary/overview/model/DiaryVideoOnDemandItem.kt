/*
 * Holds one video-on-demand activity for the diary list. It reports the video view type, always
 * counts as available, and uses the local activity row as its stable id, so it can be serialized
 * along with other diary items.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.Duration
import java.io.Serializable

data class DiaryVideoOnDemandItem(
    var hasMenuActions: Boolean = false,
    override val timestamp: Timestamp,
    val thumbUrl: String?,
    val name: String,
    val calories: Int,
    val duration: Duration,
    val videoId: Long,
    val videoActivityLocalId: Long,
    override var isFullGrid: Boolean = true,
    override var isNewAdded: Boolean = false
) : DiaryDayItem, Serializable {
    val isAvailable = true

    override val viewType: Int
        get() = DiaryViewType.TYPE_VIDEO_ON_DEMAND

    /**
     * The videoId can repeat when one video is logged twice, so the local activity id is used to
     * tell the items apart.
     */
    override val stableId: Long
        get() = videoActivityLocalId




}
