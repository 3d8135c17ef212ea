/*
 * Moshi model of a member's permissions, read as plain strings from the member_permissions key.
 */
package velrato.android.coaching.domain.api.clubmember.permission.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonClass(generateAdapter = true)
data class MemberPermissionsJsonModel(
        var member_permissions: List<String>
) : JsonModel
