/*
 * Turns Bluetooth on and then starts the Onyx scale connection with the user's gender, height and
 * rounded weight.
 */
package velrato.android.virtuagym.presentation.screen.measurement.measure.model

import velrato.android.common.domain.UserDetails
import velrato.android.features.neohealth.data.bluetooth.BluetoothController
import velrato.android.features.neohealth.domain.model.onyx.NeoHealthOnyxController
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * The subscriptions are exposed so the owner can clear the pending Bluetooth request.
 */
class NeoHealthOnyxMeasureModel @Inject constructor() {

    @Inject lateinit var neoHealthOnyxController: NeoHealthOnyxController
    @Inject lateinit var bluetoothController: BluetoothController
    @Inject lateinit var userDetails: UserDetails

    val subscriptions: CompositeSubscription = CompositeSubscription()

    /** Switches Bluetooth on and, once it is on, connects to the saved scale with the user's profile. */
    fun enableBluetoothAndMeasure() {
        // A false result and an error both end without connecting; the error handler does nothing.
        subscriptions.add(bluetoothController.enable().subscribe({ enabled ->
            if (enabled) {
                // Weight is rounded to whole kilograms; for example, 72.6 becomes 73 and 72.4
                // becomes 72.
                neoHealthOnyxController.connect(userDetails.gender, userDetails.heightCm, userDetails.weightInKg.value.roundToInt())
            }
        }, { }))
    }
}
