/*
 * Serializable row data for one video in the overview list, keyed by remoteId.
 */
package velrato.android.features.vod.presentation.screen.overview.model

import java.io.Serializable

@Suppress("WeakerAccess")
class VideoOnDemandVideoListItem(
        val remoteId: Long,
        val thumbUrl: String,
        val isProOnly: Boolean,
        val name: String,
        val subtitle: String
)
    : Serializable
