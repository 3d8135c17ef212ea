/*
 * Carries one difficulty level parsed from JSON, with the same shape as CategoryJsonModel, reading
 * the key Name into name.
 */
package velrato.android.features.vod.domain.api.jsonmodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DifficultyJsonModel(
    override val ID: Int,
    val Code: String,
    @Json(name = "Name") val name: String
) : IdentifiableJsonModel
