package velrato.android.features.vod.domain.api.response

import com.squareup.moshi.JsonClass
import velrato.android.features.vod.domain.api.jsonmodel.VideoOnDemandVideoJsonModel

/**
 * The capitalised property name matches the "Results" key in the response body.
 */
@JsonClass(generateAdapter = true)
data class VideoOnDemandVideoResponse(val Results: List<VideoOnDemandVideoJsonModel>)
