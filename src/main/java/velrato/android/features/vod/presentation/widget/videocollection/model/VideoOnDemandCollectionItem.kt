/*
 * Holds one titled category of videos, keyed by its category id, for the video collection widget.
 */
package velrato.android.features.vod.presentation.widget.videocollection.model

import velrato.android.features.vod.presentation.screen.overview.model.VideoOnDemandVideoListItem

class VideoOnDemandCollectionItem(
    val categoryId: Long,
    val title: String,
    val videos: List<VideoOnDemandVideoListItem>
)
