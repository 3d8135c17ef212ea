package velrato.android.features.vod.domain.api.jsonmodel

import com.squareup.moshi.JsonClass

/**
 * Parsed like CategoryJsonModel: ID, Code and Name must all be present and non-null.
 */
@JsonClass(generateAdapter = true)
data class FocusJsonModel(
    override val ID: Int,
    val Code: String,
    val Name: String
) : IdentifiableJsonModel
