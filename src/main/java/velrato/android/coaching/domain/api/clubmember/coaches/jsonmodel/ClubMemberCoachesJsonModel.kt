/*
 * Moshi model holding one coach_member_id, typed as JsonModel so it fits JsonModel-based code.
 */
package velrato.android.coaching.domain.api.clubmember.coaches.jsonmodel

import com.squareup.moshi.JsonClass

import velrato.android.common.data.api.jsonModel.JsonModel

@JsonClass(generateAdapter = true)
data class ClubMemberCoachesJsonModel(var coach_member_id: Long) : JsonModel
