/*
 * Holds one group member read from JSON: user id, display name, avatar string and online flag,
 * none nullable.
 */
package velrato.android.common.domain.api.groupmember.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupMemberJsonModel(val user_id: Int,
                                val user_displayname: String,
                                val user_avatar: String,
                                val is_online: Boolean)
