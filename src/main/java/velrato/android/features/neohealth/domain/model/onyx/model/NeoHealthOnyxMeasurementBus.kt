/*
 * Sends scale measurements through one `PublishSubject` held in the companion, so every instance
 * posts to the same stream. Subscribers receive only the measurements posted after they subscribe.
 */
package velrato.android.features.neohealth.domain.model.onyx.model

import velrato.android.common.data.RxBus
import velrato.android.features.neohealth.domain.model.onyx.NeoHealthOnyxNewMeasurement

import javax.inject.Inject

import rx.subjects.PublishSubject

class NeoHealthOnyxMeasurementBus @Inject constructor() : RxBus() {

    fun post(measurement: NeoHealthOnyxNewMeasurement) {
        measurements.onNext(measurement)
    }

    companion object {
        @JvmField
        val measurements: PublishSubject<NeoHealthOnyxNewMeasurement> = PublishSubject.create<NeoHealthOnyxNewMeasurement>()
    }
}
