/*
 * Carries one category parsed from JSON, reading the key Name into name and exposing ID through
 * IdentifiableJsonModel.
 */
package velrato.android.features.vod.domain.api.jsonmodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryJsonModel(
    override val ID: Int,
    val Code: String,
    @Json(name = "Name") val name: String
) : IdentifiableJsonModel
