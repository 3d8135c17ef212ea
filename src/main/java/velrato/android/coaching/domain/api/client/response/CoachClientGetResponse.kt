/*
 * Moshi-generated model of a paged client-list response: its pagination status plus that page's
 * client records.
 */
package velrato.android.coaching.domain.api.client.response

import com.squareup.moshi.JsonClass

import velrato.android.coaching.domain.api.client.jsonmodel.CoachClientJsonModel

@JsonClass(generateAdapter = true)
data class CoachClientGetResponse(
    var status: PaginationStatusJsonModel,
    var result: List<CoachClientJsonModel>
)
