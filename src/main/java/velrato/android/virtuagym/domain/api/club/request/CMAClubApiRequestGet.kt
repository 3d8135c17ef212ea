/*
 * Builds the club GET request endpoint by taking the endpoint from ClubApiRequestGet and adding
 * the club id as the branded_app_club_id query parameter. One specific club id is swapped for
 * another id before the parameter is added.
 */
package velrato.android.virtuagym.domain.api.club.request

import android.net.Uri

import velrato.android.common.domain.api.club.request.ClubApiRequestGet

class CMAClubApiRequestGet(private var cmaClubId: Int) : ClubApiRequestGet() {

    override fun getEndpoint(): String {
        val endpoint = super.getEndpoint()
        // Requests for this club are sent with the id of the club that replaces it
        if (cmaClubId == REPLACED_CLUB_ID) {
            // The field itself is overwritten, so the swapped id also applies to any later call on
            // this instance.
            cmaClubId = REPLACEMENT_CLUB_ID
        }
        // For example, with id 24831 the endpoint gets branded_app_club_id=24544, and with id 100
        // it gets branded_app_club_id=100.
        return Uri.parse(endpoint)
                .buildUpon()
                .appendQueryParameter(PARAM_BRANDED_APP_CLUB_ID, cmaClubId.toString())
                .build()
                .toString()
    }

    companion object {
        private const val PARAM_BRANDED_APP_CLUB_ID = "branded_app_club_id"
        private const val REPLACED_CLUB_ID = 24831
        private const val REPLACEMENT_CLUB_ID = 24544
    }
}
