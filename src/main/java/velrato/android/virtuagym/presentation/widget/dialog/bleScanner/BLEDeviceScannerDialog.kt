/*
 * Shows a dialog that turns Bluetooth on through the injected controller, scans for BLE devices
 * and lists the named ones whose name matches an optional regex. onAttachedToWindow builds the
 * list adapter and the scan callback, then checks the location setting on Android M and up. If
 * location is off it shows a request dialog; otherwise it subscribes to enable() and starts a
 * 20-second scan once that emits true. Scan results pass through processScanResult, which filters
 * them, skips repeated addresses, appends to the shared devices list and rebuilds the adapter.
 * Dismissal and detachment stop the scan, and dismissal also schedules the controller's disable.
 */
package velrato.android.virtuagym.presentation.widget.dialog.bleScanner

import android.app.Dialog
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.widget.ListView
import android.widget.ProgressBar

import com.belvevia.certificatetransparency.tintWith
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.subscribeSafely
import com.google.android.material.button.MaterialButton

import velrato.android.common.presentation.widget.dialog.base.CancelDialog
import velrato.android.features.neohealth.data.bluetooth.BluetoothController
import velrato.android.logging.Logger
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.widget.dialog.RequestLocationDialog
import velrato.android.virtuagym.presentation.widget.dialog.RequestLocationListener
import velrato.virtuagym.client.android.R

import java.util.Arrays

import javax.inject.Inject

import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

class BLEDeviceScannerDialog(
    context: Context,
    private val mScanFilter: String,
    private val mListener: BLEDeviceScannerResultsAdapter.Listener
) : CancelDialog(context) {

    /**
     * Filled in by the injection in initViews; every enable, scan and disable call goes through
     * it.
     */
    @Inject
    lateinit var bluetoothController: BluetoothController

    /**
     * Holds the enable() subscription so onDetachedFromWindow can drop it with clear().
     */
    private val subscriptions = CompositeSubscription()
    /**
     * Shared by the scan callback, which appends to it, and each adapter built in populateAdapter;
     * entries have distinct addresses.
     */
    private val devices = arrayListOf<DeviceItem>()

    /**
     * Created in onAttachedToWindow; stopScanning passes this same instance so the controller
     * stops the scan it started.
     */
    private lateinit var scanCallback: BLEScanCallback

    /**
     * True from scan start until stopScanning; dismiss checks it so it only stops a running scan.
     */
    private var scanning = false

    init {
        setTitle(R.string.device_scanning_title)
    }

    override fun dismiss() {
        if (scanning) {
            stopScanning()
        }

        // Disable the controller after a short delay
        Handler()
            .postDelayed({
                // Runs 3000 ms after dismissal, whether or not a scan ever started.
                bluetoothController.disable()
            }, 3000)

        super.dismiss()
    }

    override fun initViews() {
        Injector.fitnessViewComponent(dialogContentView)
            .inject(this)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.dialog_devices_scanner
    }

    override fun updateButtonColor() {
        findViewById<MaterialButton>(velrato.android.features.common.R.id.button).setTextColor(accentColor.color)

        val progress = findViewById<ProgressBar>(R.id.progress)
        progress.indeterminateDrawable.tintWith(accentColor.color)
    }

    /**
     * Called from dismiss, the 20-second timeout and detachment, so it can run more than once per
     * scan.
     */
    fun stopScanning() {
        scanning = false
        bluetoothController.stopScanning(scanCallback)
    }

    fun populateAdapter() {
        // A new adapter over the same devices list is set each time instead of notifying the old
        // one; runs on attach and after each added device.
        val adapter = BLEDeviceScannerResultsAdapter(context, R.layout.dialog_devices_scanner_item, devices, mListener)
        findViewById<ListView>(R.id.device_scanner_list).adapter = adapter
    }

    override fun onAttachedToWindow() {
        populateAdapter()
        scanCallback = BLEScanCallback(mScanFilter)

        // Before scanning we need to check if the location services were enabled
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Stays 0 if the setting is missing, and the check below treats 0 the same as
            // LOCATION_MODE_OFF.
            var locationMode = 0

            try {
                locationMode = Settings.Secure.getInt(
                    context.contentResolver,
                    Settings.Secure.LOCATION_MODE
                )
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
            }

            // With location off no scan is started; either button of the request dialog closes
            // this dialog too.
            if (locationMode == Settings.Secure.LOCATION_MODE_OFF) {
                val requestLocationDialog = RequestLocationDialog(context)
                requestLocationDialog.listener = object : RequestLocationListener() {
                    override fun onCancel(dialog: Dialog?) {
                        dialog!!.cancel()
                        this@BLEDeviceScannerDialog.cancel()
                    }

                    // Dismissing here also schedules the delayed controller disable.
                    override fun onOk(dialog: Dialog?) {
                        super.onOk(dialog)
                        this@BLEDeviceScannerDialog.dismiss()
                    }
                }
                requestLocationDialog.show()

                // The base attach still runs on this early-return path.
                super.onAttachedToWindow()
                return
            }
        }

        // Start scanning once the controller reports Bluetooth is ready, and stop after a timeout
        subscriptions.add(bluetoothController.enable().subscribeSafely(Action1 { enabled: Boolean ->
            if (enabled) {
                scanning = true
                bluetoothController.startScanningWithCallback(scanCallback)
                val progress = findViewById<ProgressBar>(R.id.progress)
                progress.visible()
                // The scan window is 20000 ms from the moment Bluetooth reports enabled.
                Handler()
                    .postDelayed({
                        this@BLEDeviceScannerDialog.stopScanning()
                        val progress = findViewById<ProgressBar>(R.id.progress)
                        progress.gone()
                    }, 20000)
            }
        }))

        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Detachment stops scanning without checking the scanning flag.
        stopScanning()

        // unsubscribes from the Bluetooth availability
        subscriptions.clear()
    }

    /**
     * Inner class so it can reach the dialog's devices list and populateAdapter.
     */
    inner class BLEScanCallback(val mScanFilter: String) : ScanCallback() {

        /**
         * Batched results go through the same filter as single ones.
         */
        override fun onBatchScanResults(results: MutableList<ScanResult>?) {
            results?.forEach {
                processScanResult(it)
            }
            super.onBatchScanResults(results)
        }

        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            result?.let {
                processScanResult(it)
            }
        }

        /**
         * For example, filter "Band" keeps "MiBand 3", because containsMatchIn is unanchored, but
         * drops "Scale".
         */
        fun processScanResult(result: ScanResult) {
            val device = result.device

            // Just for logging
            Logger.d("name :" + device.name)
            Logger.d("address :" + device.address)
            Logger.d("bluetoothClass :" + device.bluetoothClass)
            Logger.d("bondState :" + device.bondState)
            Logger.d("type :" + device.type)
            Logger.d("uuids :" + Arrays.toString(device.uuids))
            Logger.d("----------------")
            // End logging

            if (TextUtils.isEmpty(device.name) || device.name == "null") {
                return
            }

            // An empty filter accepts every named device; otherwise the regex is compiled again
            // for each result.
            if (!TextUtils.isEmpty(mScanFilter)) {
                val pattern = Regex(mScanFilter)
                if (!pattern.containsMatchIn(device.name)) {
                    return
                }
            }

            // A linear search by address, so a device seen many times is listed once, under the
            // name it had when first seen.
            for (i in 0 until devices.size) {
                if (devices[i].address == device.address) {
                    return
                }
            }

            val deviceItem = DeviceItem(device.name, device.address)
            devices.add(deviceItem)

            populateAdapter()
        }
    }

    companion object
}
