/*
 * Pairs a type string with a Long id, and both keys must be present when Moshi decodes it.
 */
package velrato.android.common.domain.api.mapping.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MappingJsonObject(
    var type: String,
    var id: Long
) {
    override fun toString(): String {
        return "MappingJsonObject(type=$type, id=$id)"
    }
}
