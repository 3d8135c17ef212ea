/*
 * Builds a PUT to user/current/clubs asking to add clubIdToAdd to the current user's clubs. The
 * body carries it as club_id, with the primary club as from_club_id.
 */
package velrato.android.common.domain.api.club.request

import velrato.android.common.data.api.request.ApiRequestPut
import org.json.JSONObject

class ClubAddApiRequestPut(private val primaryClubId: Long, private val clubIdToAdd: Long) : ApiRequestPut() {

    override fun getJsonBody(): JSONObject? = JSONObject()
                .put("club_id", clubIdToAdd)
                .put("from_club_id", primaryClubId) // This indicates which club is the primary club

    override fun getEndpoint(): String = "user/current/clubs"

}
