/*
 * Connects to the strap whose address NeoHealthPulse reads from preferences and passes its
 * readings to one Listener on the main thread. startMeasuring stores the listener and asks
 * BluetoothController to turn Bluetooth on. On success it hands BLEController a BLEDevice together
 * with the single bleListener. stopMeasuring clears the listener and disconnects. Each BLE
 * callback is re-posted through mainHandler and reads the listener field only when it runs, so
 * callbacks still queued after stopMeasuring reach nobody.
 */
package velrato.android.features.neohealth.domain.model.pulse

import android.bluetooth.BluetoothGattCharacteristic
import android.os.Handler
import android.os.Looper

import velrato.android.features.neohealth.data.bluetooth.BLEController
import velrato.android.features.neohealth.data.bluetooth.BLEDevice
import velrato.android.features.neohealth.data.bluetooth.BluetoothController
import velrato.android.features.neohealth.domain.model.jstyle.common.protocol.JStyleProtocol

import javax.inject.Inject

/**
 * Measures the heart rate with a NeoHealth Pulse through the standard Bluetooth heart rate service
 * (0x180D): every Heart Rate Measurement notification (0x2A37) gives one reading.
 */
class NeoHealthPulseHeartRateController @Inject constructor() {

    @Inject
    lateinit var bluetoothController: BluetoothController

    @Inject
    lateinit var bleController: BLEController

    @Inject
    lateinit var neoHealthPulse: NeoHealthPulse

    private var listener: Listener? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    interface Listener {
        fun onDeviceConnecting()
        fun onDeviceConnectionLost()
        fun onHeartRateMeasured(newHeartRate: Int)
        fun onBluetoothEnablingFailed()
    }

    fun startMeasuring(listener: Listener) {
        this.listener = listener
        // The enable-result lambdas call the parameter, not the field, and are not posted through
        // onMain, so a refusal or error reaches this listener even after stopMeasuring.
        bluetoothController.enable().subscribe({ enabled ->
            if (enabled) {
                val device = BLEDevice(neoHealthPulse.address, SERVICE_UUID, CONTROL_POINT_UUID, MEASUREMENT_UUID, JStyleProtocol.descriptorUuid)
                bleController.connect(device, bleListener)
            } else {
                listener.onBluetoothEnablingFailed()
            }
        }, { listener.onBluetoothEnablingFailed() })
    }

    fun stopMeasuring(disconnectListener: BLEController.DisconnectListener?) {
        listener = null
        bleController.disconnect(disconnectListener)
    }

    private val bleListener = object : BLEController.Listener {
        override fun onConnecting() = onMain { listener?.onDeviceConnecting() }
        // A successful connection is not passed on; the listener next hears a reading or a loss.
        override fun onConnected() {}
        // A strap that is never found is reported the same way as a dropped link, so the listener
        // cannot tell the two apart.
        override fun onDeviceNotFound() = onMain { listener?.onDeviceConnectionLost() }
        override fun onConnectionLost() = onMain { listener?.onDeviceConnectionLost() }
        override fun onDataReceived(characteristic: BluetoothGattCharacteristic) {
            // A notification without a value is dropped with no callback.
            val heartRate = decodeHeartRate(characteristic.value ?: return)
            onMain { listener?.onHeartRateMeasured(heartRate) }
        }
    }

    private fun onMain(action: () -> Unit) {
        mainHandler.post { action() }
    }

    companion object {
        val SERVICE_UUID = JStyleProtocol.toUuid("0000180d")
        val MEASUREMENT_UUID = JStyleProtocol.toUuid("00002a37")
        val CONTROL_POINT_UUID = JStyleProtocol.toUuid("00002a39")

        /**
         * Bit 0 of the flags byte says whether the rate is one byte or a little-endian 16-bit value.
         */
        fun decodeHeartRate(value: ByteArray): Int {
            // Example: [0x00, 0x48] gives 72; [0x01, 0x2C, 0x01] gives 0x2C + 0x01 × 256 = 300.
            val flags = value[0].toInt()
            return if (flags and 0x01 == 0) value[1].toInt() and 0xFF
            else (value[1].toInt() and 0xFF) or ((value[2].toInt() and 0xFF) shl 8)
        }
    }
}
