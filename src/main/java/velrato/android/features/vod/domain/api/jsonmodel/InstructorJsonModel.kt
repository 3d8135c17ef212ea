package velrato.android.features.vod.domain.api.jsonmodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * LastName and FullName may be absent or null; FirstName and ID are required.
 */
@JsonClass(generateAdapter = true)
data class InstructorJsonModel(
    override val ID: Int,
    @Json(name = "FirstName") val firstName: String,
    @Json(name = "LastName") val lastName: String? = "",
    @Json(name = "FullName") val fullName: String? = ""
): IdentifiableJsonModel {
    /**
     * The label of the instructor: the full name, or the first name when there is none.
     */
    val name: String
        get() = fullName?.takeIf { it.isNotEmpty() } ?: firstName
}
