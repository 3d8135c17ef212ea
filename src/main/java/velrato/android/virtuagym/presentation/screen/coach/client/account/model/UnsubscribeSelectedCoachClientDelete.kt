/*
 * Rx Func1 that passes each CoachClient to the companion deleteCoachClient, turning it into the
 * Single<Int> of its local database deletion.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.account.model

import velrato.android.coaching.domain.model.client.CoachClient

import rx.Single
import rx.functions.Func1

class UnsubscribeSelectedCoachClientDelete(val interactor: CoachClientUnsubscribeInteractor) : Func1<CoachClient, Single<Int>> {

    override fun call(coachClient: CoachClient): Single<Int> {
        return CoachClientUnsubscribeInteractor.deleteCoachClient(interactor, coachClient)
    }

}
