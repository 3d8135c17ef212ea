/*
 * Holds the result list of type and id pairs; result has no default, so the key is required.
 */
package velrato.android.common.domain.api.mapping.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MappingGetResponse(
    var result: List<MappingJsonObject>
) {
    override fun toString(): String {
        return "MappingGetResponse(result=$result)"
    }
}
