/*
 * Moshi model of paging status, with property names used directly as JSON keys.
 */
package velrato.android.coaching.domain.api.client.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaginationStatusJsonModel(
    var next_page: String?,
    var results_remaining: Int
)
