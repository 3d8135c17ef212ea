/*
 * Moshi request body that serialises a single read-only coach_member_id field.
 */
package velrato.android.coaching.domain.api.clubmember.coaches.requestbody

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClubMemberCoachesAssignRequestBody(val coach_member_id: Long)
