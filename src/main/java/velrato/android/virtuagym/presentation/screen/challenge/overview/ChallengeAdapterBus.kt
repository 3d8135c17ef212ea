/*
 * Holds one PublishSubject of Challenge values in the companion object, so every holder of the bus
 * shares the same stream.
 */
package velrato.android.virtuagym.presentation.screen.challenge.overview

import velrato.android.common.data.RxBus
import velrato.android.virtuagym.domain.model.challenge.Challenge
import rx.subjects.PublishSubject
import javax.inject.Inject

class ChallengeAdapterBus @Inject constructor() : RxBus() {
    companion object {
        val challengeSubject = PublishSubject.create<Challenge>()
    }
}
