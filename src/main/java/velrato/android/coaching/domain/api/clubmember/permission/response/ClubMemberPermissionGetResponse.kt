/*
 * Holds the permissions payload under result, which the requester reads only after a successful
 * response.
 */
package velrato.android.coaching.domain.api.clubmember.permission.response

import com.squareup.moshi.JsonClass
import velrato.android.coaching.domain.api.clubmember.permission.jsonmodel.MemberPermissionsJsonModel

@JsonClass(generateAdapter = true)
data class ClubMemberPermissionGetResponse(
    var result: MemberPermissionsJsonModel
)
