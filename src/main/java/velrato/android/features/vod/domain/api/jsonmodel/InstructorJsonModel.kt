package velrato.android.features.vod.domain.api.jsonmodel

import com.squareup.moshi.JsonClass

/**
 * LastName and FullName may be absent or null; FirstName and ID are required.
 */
@JsonClass(generateAdapter = true)
data class InstructorJsonModel(
    override val ID: Int,
    val FirstName: String,
    val LastName: String? = "",
    val FullName: String? = ""
): IdentifiableJsonModel
