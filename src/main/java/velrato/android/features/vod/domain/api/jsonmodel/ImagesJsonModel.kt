/*
 * Holds a video's image data; Thumb falls back to an empty string when absent.
 */
package velrato.android.features.vod.domain.api.jsonmodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImagesJsonModel(
    @Json(name = "Thumb") val thumb: String = ""
)
