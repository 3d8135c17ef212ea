/*
 * Maps a group-members GET reply: status code and message, result count, timestamp and the
 * returned members. The shared response interface sees result_count and result, and result starts
 * as an empty list.
 */
package velrato.android.common.domain.api.groupmember.response

import com.squareup.moshi.JsonClass

import velrato.android.common.domain.api.groupmember.jsonmodel.GroupMemberJsonModel
import velrato.android.networking.api.response.BaseApiGetResponseV0

@JsonClass(generateAdapter = true)
data class GroupMemberGetResponse(var statuscode: Int,
                                  var statusmessage: String,
                                  override var result_count: Long,
                                  var timestamp: Long,
                                  override var result: MutableList<GroupMemberJsonModel> = mutableListOf<GroupMemberJsonModel>()) : BaseApiGetResponseV0<GroupMemberJsonModel>
