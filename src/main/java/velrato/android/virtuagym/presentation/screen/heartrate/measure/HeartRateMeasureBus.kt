/*
 * Holds the heart rate measuring events as shared PublishSubjects, so every injected instance
 * emits to and listens on the same streams.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measure

import velrato.android.activity_core.domain.model.activityheartratesession.HeartRate
import velrato.android.common.data.RxBus
import javax.inject.Inject
import rx.subjects.PublishSubject

class HeartRateMeasureBus @Inject constructor() : RxBus() {

    companion object {
        /**
         * Void subjects are bare signals with no payload. As with every PublishSubject here, a
         * subscriber only gets events sent after it subscribes.
         */
        val startSubject: PublishSubject<Void> = PublishSubject.create()
        val stopSubject: PublishSubject<Void> = PublishSubject.create()
        val resetSubject: PublishSubject<Void> = PublishSubject.create()
        val heartRateSubject: PublishSubject<HeartRate> = PublishSubject.create()
        /**
         * Carries a batch of readings at once, beside the single-reading heartRateSubject.
         */
        val heartRatesSubject: PublishSubject<List<HeartRate>> = PublishSubject.create()

        val pauseSubject: PublishSubject<Void> = PublishSubject.create()
        val resumeSubject: PublishSubject<Void> = PublishSubject.create()

        val deviceConnectingSubject: PublishSubject<Void> = PublishSubject.create()
        val deviceConnectionLostSubject: PublishSubject<Void> = PublishSubject.create()
    }
}
