/*
 * Rx function that turns a Club into its remote id, used by JustConnectedClubMapper.
 */
package velrato.android.virtuagym.presentation.screen.cma.customaccess

import velrato.android.common.domain.model.club.Club
import rx.functions.Func1

object ClubIdMapper : Func1<Club, Long> {
    override fun call(data: Club): Long {
        return data.remoteId
    }
}
