package velrato.android.virtuagym.presentation.screen.neohealth.onyx.measure.model

import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.common.data.Gender
import velrato.android.features.neohealth.data.bluetooth.BluetoothController
import velrato.android.features.neohealth.domain.model.onyx.NeoHealthOnyxController
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Coaching form of NeoHealthOnyxMeasureModel: the scale measures the coach's selected client, so the profile sent
 * to it is the client's gender, length and weight.
 */
class NeoHealthOnyxMeasureModelCoaching @Inject constructor() {

    @Inject lateinit var neoHealthOnyxController: NeoHealthOnyxController
    @Inject lateinit var bluetoothController: BluetoothController
    @Inject lateinit var coachClientRepository: CoachClientRepository

    val subscriptions: CompositeSubscription = CompositeSubscription()

    /** Switches Bluetooth on and, once it is on, connects to the saved scale with the selected client's profile. */
    fun enableBluetoothAndMeasure() {
        subscriptions.add(bluetoothController.enable().subscribe({ enabled ->
            if (enabled) {
                subscriptions.add(coachClientRepository.findSelected().subscribe({ client ->
                    client?.let { neoHealthOnyxController.connect(it.gender ?: Gender.MALE, it.length.roundToInt(), it.weight.roundToInt()) }
                }, { }))
            }
        }, { }))
    }
}
