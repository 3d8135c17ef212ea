package velrato.android.features.vod.domain.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import velrato.android.features.vod.domain.api.jsonmodel.VideoOnDemandVideoJsonModel

/**
 * The property reads the "Results" key of the response body.
 */
@JsonClass(generateAdapter = true)
data class VideoOnDemandVideoResponse(@Json(name = "Results") val results: List<VideoOnDemandVideoJsonModel>)
