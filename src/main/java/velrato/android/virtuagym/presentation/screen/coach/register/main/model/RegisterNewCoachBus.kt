/*
 * Exposes success, error, cancel and retry streams as companion-level PublishSubjects, so every
 * injected instance and Java caller shares the same four streams. Events carry no payload.
 */
package velrato.android.virtuagym.presentation.screen.coach.register.main.model

import velrato.android.common.data.RxBus
import rx.subjects.PublishSubject
import javax.inject.Inject

class RegisterNewCoachBus @Inject constructor() : RxBus() {
    companion object {
        @JvmField
        val successSubject = PublishSubject.create<Void>()
        @JvmField
        val errorSubject = PublishSubject.create<Void>()
        @JvmField
        val cancelSubject = PublishSubject.create<Void>()
        @JvmField
        val retrySubject = PublishSubject.create<Void>()
    }
}
