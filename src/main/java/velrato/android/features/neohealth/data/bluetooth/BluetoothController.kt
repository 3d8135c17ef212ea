/*
 * Wraps the device's Bluetooth adapter. It reports whether the adapter exists and is on, turns it
 * on and polls until it reports enabled, turns it off only if this app turned it on, resolves
 * devices by MAC, and starts or stops LE scans. The enabledByApp flag lives in the companion
 * object, so every instance shares it: enable sets it and disable consults it.
 */
package velrato.android.features.neohealth.data.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.content.Context
import android.os.Handler
import javax.inject.Inject
import rx.Single
import rx.android.schedulers.AndroidSchedulers

class BluetoothController @Inject constructor() {

    companion object {
        var enabledByApp = false
    }

    var adapter: BluetoothAdapter? = null
    @Inject lateinit var context: Context

    val isAvailable: Boolean
        get() = adapter != null

    /**
     * Looks up the device's Bluetooth adapter once the context is set; it stays null on devices
     * without Bluetooth.
     */
    @Inject
    fun init() {
        adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
    }


    fun disable(): Boolean {
        if (isAvailable && isEnabled && enabledByApp) {
            val disabled = adapter!!.disable()
            // If the off request could not be started, the flag stays set, so a later call can try
            // again.
            enabledByApp = !disabled
            return disabled
        } else {
            // Clearing the flag here means that once the adapter is off or was turned on
            // elsewhere, it is never turned off by this class.
            enabledByApp = false
            return false
        }
    }

    fun enable(): Single<Boolean> {
        return if (isAvailable) {
            if (isEnabled) {
                Single.just(true)
            } else {
                // Records whether the enable request was started, which later allows disable to
                // turn the adapter off.
                enabledByApp = adapter!!.enable()
                // Poll every 500 ms, up to 10 retries, until the adapter reports enabled
                Single.create(Single.OnSubscribe<Boolean> { subScriber ->
                    val handler = Handler()
                    // The first check runs after 500 ms, and each miss re-posts until attempts
                    // reaches 10. The eleventh check, about 5.5 s in, emits false if the adapter
                    // is still off.
                    handler.postDelayed(object : Runnable {
                        var attempts: Int = 0
                        override fun run() {
                            if (isEnabled) {
                                subScriber.onSuccess(true)
                            } else if (attempts != 10) {
                                handler.postDelayed(this, 500)
                                attempts++
                            } else {
                                subScriber.onSuccess(false)
                            }
                        }
                    }, 500)
                }).observeOn(AndroidSchedulers.mainThread())
            }
        } else {
            Single.just(false)
        }
    }

    fun getRemoteDevice(deviceMAC: String?): BluetoothDevice? {
        var bluetoothDevice: BluetoothDevice? = null
        if (isAvailable) {
            // Is null only when the device has no adapter.
            bluetoothDevice = adapter!!.getRemoteDevice(deviceMAC)
        }
        return bluetoothDevice
    }

    val isEnabled: Boolean
        get() = isAvailable && adapter!!.isEnabled

    /** Starts a Bluetooth LE scan that reports to [callback]; the adapter must be on. */
    fun startScanningWithCallback(callback: ScanCallback) {
        adapter?.bluetoothLeScanner?.startScan(callback)
    }

    fun stopScanning(callback: ScanCallback) {
        adapter?.bluetoothLeScanner?.stopScan(callback)
    }
}
