/*
 * Rx Func1 that hands each CoachClient to unsubscribeOnRemote, which emits that same client. A
 * null input throws at the non-null assertion.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.account.model

import velrato.android.coaching.domain.model.client.CoachClient

import rx.Single
import rx.functions.Func1

class UnsubscribeSelectedOnRemote(
        private val interactor: CoachClientUnsubscribeInteractor)
    : Func1<CoachClient, Single<CoachClient>> {

    override fun call(coachClient: CoachClient?): Single<CoachClient> {
        return interactor.unsubscribeOnRemote(coachClient!!)
    }

}
