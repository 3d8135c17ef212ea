/*
 * Loads and saves the currently selected coach client for the edit screen. Both returned Singles
 * go through applySchedulers.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.edit.model

import com.belvevia.certificatetransparency.applySchedulers

import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.unit.Timestamp

import javax.inject.Inject

import rx.Single

class EditCoachClientInteractor @Inject constructor() {

    @Inject internal lateinit var coachClientRepository: CoachClientRepository
    @Inject internal lateinit var coachClientDataMapper: CoachClientDataMapper

    fun loadCoachClient(): Single<CoachClient> {
        return coachClientRepository
                .findSelected()
                .applySchedulers()
    }

    fun saveCoachClient(coachClient: CoachClient): Single<Int> {
        // The passed client is mutated in place, so the caller also sees the new timestamp and
        // dirty flag.
        coachClient.modified = Timestamp.now()
        coachClient.dirty = true

        // The prefs write happens as soon as saveCoachClient is called, whether or not the
        // returned Single is ever subscribed.
        coachClientDataMapper.saveSelectedToPrefs(coachClient)
        return coachClientDataMapper
                .updateCoachClient(coachClient)
                .applySchedulers()
    }
}
