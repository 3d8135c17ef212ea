/*
 * Manages one GATT connection to a Bluetooth LE device. connect looks the device up by MAC,
 * removes an existing bond and opens a connection with the shared GattCallback, which discovers
 * services, enables notifications on the notify characteristic and reports progress to the
 * Listener. The gatt field is only set once services are discovered, so a null field separates a
 * connection that never got that far from one that was lost. disconnect and the callback share the
 * manuallyDisconnecting flag, so a requested disconnect ends in finishDisconnect, which notifies
 * the DisconnectListener, closes the connection and asks BluetoothController to turn the adapter
 * off.
 */
package velrato.android.features.neohealth.data.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.text.TextUtils
import velrato.android.common.injection.qualifier.Application
import velrato.android.features.neohealth.domain.model.jstyle.common.service.Packet
import velrato.android.logging.Logger
import javax.inject.Inject

open class BLEController @Inject constructor() {
    @Inject
    lateinit var bluetoothController: BluetoothController

    @Inject
    @Application
    lateinit var context: Context

    lateinit var listener: Listener
    lateinit var device: BLEDevice
    /**
     * Must be assigned before isConnected is read, since that getter queries it for the connection
     * state.
     */
    lateinit var bluetoothManager: BluetoothManager
    var gatt: BluetoothGatt? = null
    var manuallyDisconnecting = false
    var disconnectListener: DisconnectListener? = null

    var gattCallback: GattCallback = GattCallback()

    /**
     * Looks up the notify characteristic under the device's service on the stored gatt. It throws
     * if gatt is still null and yields null when the service or the characteristic is missing.
     */
    val characteristic: BluetoothGattCharacteristic?
        get() {
            val service = gatt!!.getService(device.serviceUuid)
            if (service == null) log("No device service.")
            return service?.getCharacteristic(device.notifyUuid)
        }

    interface Listener {
        fun onConnected()
        fun onDeviceNotFound()
        fun onConnecting()
        fun onConnectionLost()
        fun onDataReceived(characteristic: BluetoothGattCharacteristic)
    }

    interface DisconnectListener {
        fun onDisconnected()
    }

    fun closeGatt() {
        if (gatt != null) {
            log("close existing GATT connection")
            try {
                gatt!!.close()
                gatt = null
            } catch (ignored: Exception) {
                // Drop the reference even if closing fails
                gatt = null
            }
        }
    }

    val isConnected: Boolean
        get() {
            if (gatt == null) {
                log("No GATT connection")
                return false
            }
            val device = gatt!!.device
            val state = bluetoothManager.getConnectionState(device, BluetoothProfile.GATT)
            // True only with a stored gatt whose device the manager reports as connected on the
            // GATT profile.
            return state == BluetoothProfile.STATE_CONNECTED && gatt != null
        }

    fun log(message: String) {
        Logger.writeLog(BLEController::class.java.simpleName + " : " + message, null)
    }

    open fun disconnect(disconnectListener: DisconnectListener?) {
        log("manual disconnect")
        this.disconnectListener = disconnectListener
        // When connected, the flag makes the later STATE_DISCONNECTED event call finishDisconnect.
        // Otherwise there is nothing to wait for, so cleanup runs at once.
        if (isConnected) {
            manuallyDisconnecting = true
            gatt!!.disconnect()
        } else {
            finishDisconnect()
        }
    }

    @SuppressLint("MissingPermission")
    fun finishDisconnect() {
        log("manual disconnected")

        // The flag is reset first, so a later disconnect event is handled as a lost connection
        // rather than a requested one.
        manuallyDisconnecting = false
        disconnectListener?.let {
            it.onDisconnected()
            // The listener is cleared after it is called, so each disconnect request notifies it
            // at most once.
            disconnectListener = null
        }

        log("clean up")
        closeGatt()
        bluetoothController.disable()
    }

    inner class GattCallback : BluetoothGattCallback() {
        @SuppressLint("MissingPermission")
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    log("connected")
                    // A connection that completes after a disconnect was requested is torn down
                    // again with the same pending listener.
                    if (manuallyDisconnecting) {
                        disconnect(disconnectListener)
                    } else {
                        val success = gatt.discoverServices()
                        log("services discovery " + if (success) "started" else "failed")
                    }
                }

                BluetoothProfile.STATE_DISCONNECTED -> if (manuallyDisconnecting) {
                        finishDisconnect()
                    } else {
                    if (this@BLEController.gatt == null) {
                        // The gatt is only stored once services are discovered,
                        // so a null gatt means the connection never got that far.
                        log("Device not found. Unable to connect.")
                        listener.onDeviceNotFound()
                        log("clean up")
                        // This gatt was never stored in the field, so closeGatt would not reach it
                        // and it is closed directly.
                        gatt.close()
                        bluetoothController.disable()
                    } else {
                        log("connection lost")
                        listener.onConnectionLost()
                        log("clean up")
                        closeGatt()
                        bluetoothController.disable()
                    }
                }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                log("services not discovered")
                // The resulting STATE_DISCONNECTED event finds the field still null and reports
                // the device as not found.
                gatt.disconnect()
                return
            }
            log("services discovered")
            // Must be stored before reading characteristic, whose getter dereferences this field.
            this@BLEController.gatt = gatt
            val descriptor = characteristic?.getDescriptor(device.descriptorUuid)
            // Is false when the characteristic or the descriptor is missing or when the write
            // could not be started.
            val success = descriptor?.let {
                it.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                gatt?.writeDescriptor(it)
            } ?: false

            if (success) {
                log("two way communication enabled")
            } else {
                log("failed to enable two way communication")
            }

            // Local notification delivery is turned on whatever the outcome of the descriptor
            // write.
            characteristic?.let { gatt.setCharacteristicNotification(it, true) }
        }

        // Characteristic notification
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            listener.onDataReceived(characteristic)
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            // The descriptor write started in onServicesDiscovered is the last setup step, so its
            // completion marks the link as usable.
            log("ble connection ready")
            listener.onConnected()
        }
    }

    /**
     * Returns whether a write to the device's write characteristic was started. It is false when
     * not connected or when the service or characteristic is missing.
     */
    open fun sendPacket(packet: Packet): Boolean {
        if (!isConnected) return false
        var sent = false
        val service = gatt!!.getService(device.serviceUuid)
        if (service == null) log("No device service.")
        val characteristic = service?.getCharacteristic(device.writeUuid)
        characteristic?.let {
            log(packet.toString())
            it.value = packet.data
            sent = gatt!!.writeCharacteristic(it)
        }
        return sent
    }

    @SuppressLint("MissingPermission")
    open fun connect(device: BLEDevice, listener: Listener) {
        // Device and listener are stored before validation, so they are replaced even when the MAC
        // is empty and the method returns early.
        this.device = device
        this.listener = listener
        val deviceMAC = device.macAddress
        if (TextUtils.isEmpty(deviceMAC)) {
            log("Invalid MAC : $deviceMAC")
            return
        }
        // Any previous connection is closed first, so only one GATT client is held at a time.
        closeGatt()
        val bluetoothDevice = bluetoothController.getRemoteDevice(deviceMAC)

        if (bluetoothDevice != null) {
            // Remove an existing bond before connecting
            if (bluetoothDevice.bondState == BluetoothDevice.BOND_BONDED) {
                try {
                    // removeBond is reached by reflection. Any failure is ignored and the
                    // connection attempt goes ahead.
                    val remove = bluetoothDevice.javaClass.getMethod("removeBond")
                    remove.invoke(bluetoothDevice)
                } catch (ignored: Exception) {
                }
            }
            log("Connecting...")
            this.listener.onConnecting()
            // Passing false for autoConnect requests a direct connection attempt, whose outcome
            // arrives in gattCallback.
            bluetoothDevice.connectGatt(context, false, gattCallback)
        } else {
            log("Device not found. Unable to connect.")
            this.listener.onDeviceNotFound()
        }
    }
}
