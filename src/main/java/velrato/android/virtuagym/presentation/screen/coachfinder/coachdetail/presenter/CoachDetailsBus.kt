/*
 * Relays loaded coach profiles and connected-coach ID lists through two Rx publish subjects. The
 * subjects live in the companion object, so every CoachDetailsBus instance shares them.
 * PublishSubjects replay nothing, so a subscriber sees only values published after it subscribed.
 */
package velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.presenter

import velrato.android.coaching.domain.model.coachprofile.CoachProfile
import velrato.android.common.data.RxBus
import javax.inject.Inject
import rx.Subscription
import rx.functions.Action1
import rx.subjects.PublishSubject

class CoachDetailsBus @Inject constructor() : RxBus() {
    companion object {
        private val sCoachProfileLoaded = PublishSubject.create<CoachProfile>()
        private val sConnectedCoachesChanged = PublishSubject.create<ArrayList<Long>>()
    }

    fun subscribeToCoachProfileLoaded(action: Action1<CoachProfile>): Subscription {
        return subscribe(sCoachProfileLoaded, action)
    }

    fun publishCoachProfileLoaded(coachProfile: CoachProfile) {
        sCoachProfileLoaded.onNext(coachProfile)
    }

    fun subscribeToConnectedCoachesChanged(action: Action1<ArrayList<Long>>) : Subscription {
        return subscribe(sConnectedCoachesChanged, action)
    }

    fun publishConnectedCoaches(connectedCoachesIds : ArrayList<Long>) {
        // Every subscriber receives this same ArrayList instance.
        sConnectedCoachesChanged.onNext(connectedCoachesIds)
    }
}
