/*
 * Data class holding the fields of a club member credit request, with only valid_until nullable.
 */
package velrato.android.coaching.domain.api.credit.requestbody

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClubMemberCreditRequestBody(
    var member_id: Long,
    var service_type: String,
    var credit_amount: Int,
    var notes: String,
    var client_id: String,
    var valid_until: String?
)
