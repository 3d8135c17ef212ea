/*
 * Serializable detail data for one video, with display texts already composed. thumbUrl and
 * isProOnly are plain constructor parameters that the object does not keep.
 */
package velrato.android.features.vod.presentation.screen.overview.model

import java.io.Serializable

@Suppress("WeakerAccess", "ConvertSecondaryConstructorToPrimary")
class VideoOnDemandVideoDetailItem(
        val remoteId: Long,
        thumbUrl: String,
        isProOnly: Boolean,
        val name: String,
        val subtitle: String,
        val calories: Int,
        val categoryText: String,
        val description: String,
        val instructorText: String,
        val equipmentText: String
)
    : Serializable
