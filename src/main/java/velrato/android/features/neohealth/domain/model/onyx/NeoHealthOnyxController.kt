/*
 * Connects to a saved scale over Bluetooth LE GATT, sends it a user profile packet, and forwards
 * the scale's measurements to the app. `connect` builds the profile packet from its arguments and
 * the factory's unit and activity settings, then opens a connection with a new callback object.
 * The callback takes over from there in a fixed order: connect, discover services, enable
 * notifications and start a timed resend loop, then stop that loop on the first write
 * acknowledgement. `bluetoothGatt` and `userProfilePacket` are shared by `connect`, the callback
 * and `disconnectGatt`. The resend loop checks `bluetoothGatt` to tell whether its own connection
 * is still the current one.
 */
package velrato.android.features.neohealth.domain.model.onyx

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.Gender
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.unitsystem.WeightUnitSystem
import velrato.android.common.injection.qualifier.Application
import velrato.android.features.neohealth.data.bluetooth.BluetoothController
import velrato.android.features.neohealth.domain.model.onyx.model.NeoHealthOnyx
import velrato.android.features.neohealth.domain.model.onyx.model.NeoHealthOnyxActivityLevel
import velrato.android.features.neohealth.domain.model.onyx.model.NeoHealthOnyxMeasurementBus
import velrato.android.features.neohealth.domain.model.onyx.request.write.UserProfilePacket
import velrato.android.features.neohealth.domain.model.onyx.request.write.UserProfilePacketFactory
import velrato.android.logging.Logger

import java.util.UUID

import javax.inject.Inject

/**
 * Holds at most one GATT connection at a time, because each `connect` call closes the previous
 * connection before opening a new one.
 */
class NeoHealthOnyxController @Inject constructor() {

    @Inject
    @Application
    lateinit var context: Context

    @Inject
    lateinit var bluetoothController: BluetoothController

    @Inject
    lateinit var neoHealthOnyx: NeoHealthOnyx

    @Inject
    lateinit var userProfilePacketFactory: UserProfilePacketFactory

    @Inject
    lateinit var measurementBus: NeoHealthOnyxMeasurementBus

    /**
     * This is the current connection. It is replaced on every `connect` call and cleared by
     * `disconnectGatt`, and the resend loop compares it by identity to detect that its own
     * connection has been superseded.
     */
    private var bluetoothGatt: BluetoothGatt? = null
    /**
     * Rebuilt on every `connect` call before the MAC check, so it changes even when `connect`
     * returns false. The resend loop reads it on every tick.
     */
    private var userProfilePacket: UserProfilePacket? = null

    /**
     * Returns false only when no MAC address is stored. In every other case the outcome of the
     * connection arrives later through the callback.
     */
    fun connect(gender: Gender, heightCentimeters: Int, weightKilograms: Int): Boolean {
        // The default is null, so a missing key and an empty stored value both fail the `isEmpty`
        // check below.
        val macAddress = VelratoAppBase.prefs.sharedPreferences.getString("device.neo_health_onyx.mac_address", null)

        // Profile codes expected by the scale
        val activityLevel = userProfilePacketFactory.neoHealthOnyx.activityLevel
        // The unit comes from the factory's configured system, not from the arguments. Because
        // this `when` is an expression with no `else`, adding a new `WeightUnitSystem` entry stops
        // it compiling until a code is chosen for that entry.
        val unitType = when (userProfilePacketFactory.weightUnitSystem) {
            WeightUnitSystem.IMPERIAL -> 2
            WeightUnitSystem.METRIC -> 1
        }
        val activityType = when (activityLevel) {
            NeoHealthOnyxActivityLevel.LEVEL_TWO -> 1
            NeoHealthOnyxActivityLevel.LEVEL_ONE -> 0
        }
        val genderType = when (gender) {
            Gender.MALE -> 1
            Gender.FEMALE -> 2
        }
        // Weight and height pass through as whole numbers. For example, a 180 cm, 75 kg male with
        // metric units and `LEVEL_ONE` gives the arguments 1, 1, 0, 75, 180, 1.
        userProfilePacket = UserProfilePacket(
                1,
                genderType,
                activityType,
                weightKilograms,
                heightCentimeters,
                unitType
        )

        if (TextUtils.isEmpty(macAddress)) {
            Logger.writeLog("Invalid MAC", null)
            return false
        }

        val bluetoothDevice = bluetoothController.getRemoteDevice(macAddress)
        if (bluetoothDevice == null) {
            Logger.writeLog("Device not found.  Unable to connect.", null)
            return true
        }

        // After this, the old callback's resend loop sees that `bluetoothGatt` no longer matches
        // its `gatt`, and it returns on its next tick without rescheduling.
        bluetoothGatt?.close()
        bluetoothGatt = null

        Logger.writeLog("Connect GATT", null)
        // A new callback object is made for each `connect` call, so its handler and runnable
        // belong only to this connection.
        val gattCallback = object : BluetoothGattCallback() {

            // These are assigned only when service discovery succeeds. Until then they are
            // uninitialized, which is why the disconnect branch checks `isInitialized` first.
            lateinit var handler: Handler
            lateinit var sendRunnable: Runnable

            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
                val intentAction: String
                when (newState) {
                    BluetoothProfile.STATE_CONNECTED -> {
                        intentAction = "Connected to GATT server."
                        Logger.writeLog(intentAction, null)
                        // Services are discovered only after the connection is up, and the result
                        // arrives in `onServicesDiscovered`.
                        bluetoothGatt!!.discoverServices()
                    }
                    BluetoothProfile.STATE_DISCONNECTED -> {
                        intentAction = "Disconnected from GATT server."
                        Logger.writeLog(intentAction, null)
                        if (::sendRunnable.isInitialized) handler.removeCallbacks(sendRunnable)
                    }
                }
            }

            // Each notification's raw bytes are posted unparsed, and `lastSync` is set before the
            // post.
            override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
                val value = characteristic.value
                neoHealthOnyx.lastSync = Timestamp.now()
                measurementBus.post(NeoHealthOnyxNewMeasurement(value))
            }

            override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
                // Any write acknowledgement, including one with a failure status, stops the resend
                // loop.
                handler.removeCallbacks(sendRunnable)
                super.onCharacteristicWrite(gatt, characteristic, status)
            }

            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
                when (status) {
                    BluetoothGatt.GATT_SUCCESS -> {
                        Logger.writeLog("onServicesDiscovered status: success", null)

                        // The notify characteristic is looked up under the same service that the
                        // resend loop later uses for writes.
                        val characteristic = bluetoothGatt!!
                                .getService(SERVICE_UUID)
                                .getCharacteristic(NOTIFY_CHARACTERISTIC_UUID)

                        // Writing `ENABLE_NOTIFICATION_VALUE` to the client configuration
                        // descriptor asks the device to notify. `setCharacteristicNotification`
                        // makes Android deliver those notifications to `onCharacteristicChanged`.
                        val enableValue = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        val descriptor = characteristic.getDescriptor(CLIENT_CONFIG_DESCRIPTOR_UUID)
                        descriptor.setValue(enableValue)

                        bluetoothGatt?.writeDescriptor(descriptor)
                        bluetoothGatt?.setCharacteristicNotification(characteristic, true)

                        // The handler runs on the main looper, so the resend loop runs on the main
                        // thread whatever thread delivered this callback.
                        handler = Handler(Looper.getMainLooper())
                        // Resends the profile packet every 500 ms until a write is acknowledged
                        sendRunnable = object : Runnable {
                            override fun run() {
                                // Ends the loop for good once this connection has been closed or
                                // replaced.
                                if (bluetoothGatt !== gatt) return
                                if (bluetoothGatt != null && userProfilePacket != null) {
                                    val request = userProfilePacket!!.bytes
                                    Logger.writeLog("Profile packet send", null)
                                    val characteristic = bluetoothGatt!!
                                            .getService(SERVICE_UUID)
                                            .getCharacteristic(WRITE_CHARACTERISTIC_UUID)
                                    characteristic.setValue(request)
                                    bluetoothGatt?.writeCharacteristic(characteristic)
                                }
                                // Reschedules itself even when the packet is null, so the loop
                                // keeps running until a write callback removes it or this
                                // connection is closed, replaced or disconnected.
                                handler.postDelayed(this, 500)
                            }
                        }
                        // The first send happens at once, and later sends follow every 500 ms.
                        handler.post(sendRunnable)
                    }
                    else -> Logger.writeLog("onServicesDiscovered status: failed", null)
                }
            }
        }

        bluetoothGatt = bluetoothDevice.connectGatt(context, false, gattCallback)

        return true
    }

    /**
     * Closes the GATT connection, which also ends the profile resend loop's writes.
     */
    fun disconnectGatt() {
        // Once the field is null, any pending resend tick from the closed connection fails its
        // identity check and stops.
        bluetoothGatt?.close()
        bluetoothGatt = null
    }

    companion object {
        /**
         * Appends the Bluetooth base UUID suffix to an eight-hex-digit short form. For example,
         * "00002902" becomes 00002902-0000-1000-8000-00805f9b34fb.
         */
        fun fromShortUuid(uuid: String): UUID {
            val suffix = "-0000-1000-8000-00805f9b34fb"
            return UUID.fromString(uuid + suffix)
        }

        val SERVICE_UUID = fromShortUuid("0000fff0")
        val WRITE_CHARACTERISTIC_UUID = fromShortUuid("0000fff1")
        val NOTIFY_CHARACTERISTIC_UUID = fromShortUuid("0000fff4")
        /**
         * 0x2902 is the standard Client Characteristic Configuration descriptor, which is the one
         * written above to turn on notifications.
         */
        val CLIENT_CONFIG_DESCRIPTOR_UUID = fromShortUuid("00002902")
    }
}
