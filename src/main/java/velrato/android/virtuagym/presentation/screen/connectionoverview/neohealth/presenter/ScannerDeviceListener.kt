/*
 * Reacts to the user picking an entry in the BLE scanner. It records or connects the chosen
 * device, then adds the device's tracked metrics to the user's selected metrics. It then closes
 * the scanner and either shows an Onyx coaching notice or opens the device screen. The keys
 * written here are the ones NeoHealthConnectionOverviewPresenter removes when the device is
 * switched off.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.neohealth.presenter

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.devices.ExternalConnection
import velrato.android.features.neohealth.domain.model.NeoHealthDevice
import velrato.android.features.neohealth.domain.model.onyx.model.NeoHealthOnyx
import velrato.android.virtuagym.presentation.widget.dialog.bleScanner.BLEDeviceScannerResultsAdapter
import velrato.android.virtuagym.presentation.widget.dialog.bleScanner.DeviceItem
import velrato.virtuagym.client.android.R

class ScannerDeviceListener(
    private val presenter: NeoHealthConnectionOverviewPresenter,
    private val device: NeoHealthDevice
) : BLEDeviceScannerResultsAdapter.Listener {

    override fun onDeviceClicked(deviceItem: DeviceItem) {
        val overviewModel = presenter.model
        // The controllers are only touched to make sure they have been injected; the device is stored in the prefs
        when (device.model) {
            NeoHealthDevice.Model.ONE -> {
                overviewModel.oneController
                VelratoAppBase.prefs.sharedPreferences.edit().putString("device.neo_health_one.name", deviceItem.name).apply()
                VelratoAppBase.prefs.sharedPreferences.edit().putString("device.neo_health_one.mac_address", deviceItem.address).apply()
            }
            NeoHealthDevice.Model.GO -> {
                overviewModel.goController
                VelratoAppBase.prefs.sharedPreferences.edit().putString("device.neo_health_go.name", deviceItem.name).apply()
                VelratoAppBase.prefs.sharedPreferences.edit().putString("device.neo_health_go.mac_address", deviceItem.address).apply()
            }
            NeoHealthDevice.Model.ONYX -> {
                overviewModel.onyxController
                VelratoAppBase.prefs.sharedPreferences.edit().putString("device.neo_health_onyx.name", deviceItem.name).apply()
                VelratoAppBase.prefs.sharedPreferences.edit().putString("device.neo_health_onyx.mac_address", deviceItem.address).apply()
            }
            // Pulse is connected through its controller with the scanned address and writes no
            // prefs. A null model, or any other model, stores nothing.
            NeoHealthDevice.Model.PULSE -> overviewModel.pulseController.connect(deviceItem.address)
            else -> {
            }
        }

        val selectedMetricsPreference = VelratoAppBase.prefs.selectedMetrics
        // A device that is not BodyMetricsTrackable fails the cast, and the caught exception turns
        // into an empty list, so no metrics are added.
        val trackedMetrics = try {
            val trackable = device as ExternalConnection.BodyMetricsTrackable
            listOf(*trackable.trackedMetrics)
        } catch (ignored: ClassCastException) {
            emptyList<String>()
        }
        selectedMetricsPreference.addAll(trackedMetrics)

        // The merged collection is assigned back through the selectedMetrics setter.
        VelratoAppBase.prefs.selectedMetrics = selectedMetricsPreference

        // Dismissing fires ShowScannerDialogDismissListener, so picking a device also emits on
        // NeoHealthBus.
        presenter.scannerDialog.dismiss()

        // Example: a user with coaching features who picks an Onyx sees the info dialog and stays
        // on this screen; any other combination navigates to the device.
        val shouldDisplayDialog = presenter.userDetails.hasCoachingFeatures && device is NeoHealthOnyx
        if (shouldDisplayDialog) {
            presenter.view.showConnectionState(R.string.info, R.string.neo_health_onyx_coach_info)
        } else {
            presenter.navigateToDevice(device)
        }
    }
}
