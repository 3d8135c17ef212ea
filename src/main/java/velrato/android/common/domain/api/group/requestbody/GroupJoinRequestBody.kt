/*
 * Holds the single integer join value sent as a JSON body.
 */
package velrato.android.common.domain.api.group.requestbody

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupJoinRequestBody(val join: Int)
