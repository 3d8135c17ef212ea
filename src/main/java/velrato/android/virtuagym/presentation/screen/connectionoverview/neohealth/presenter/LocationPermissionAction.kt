/*
 * Handles the result of the location permission request that is raised when a NeoHealth device is
 * switched on.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.neohealth.presenter

import velrato.android.common.presentation.permission.PermissionResult
import velrato.android.features.neohealth.domain.model.NeoHealthDevice
import velrato.android.virtuagym.presentation.widget.dialog.bleScanner.BLEDeviceScannerDialog
import velrato.virtuagym.client.android.R
import rx.functions.Action1

class LocationPermissionAction(
    private val presenter: NeoHealthConnectionOverviewPresenter,
    private val device: NeoHealthDevice
) : Action1<PermissionResult> {

    override fun call(permissionResult: PermissionResult) {
        // On a full grant it builds the scanner dialog and stores it on the presenter first,
        // because ScannerDeviceListener later dismisses presenter.scannerDialog. The cancel and
        // dismiss listeners both emit on NeoHealthBus. device.name must be non-null, or the !!
        // throws.
        if (permissionResult.allGranted()) {
            val listener = ScannerDeviceListener(presenter, device)
            presenter.scannerDialog = BLEDeviceScannerDialog(presenter.context, device.name!!, listener)
            presenter.scannerDialog.cancelListener = ShowScannerDialogCancelListener(presenter)
            presenter.scannerDialog.setOnDismissListener(ShowScannerDialogDismissListener(presenter))
            presenter.view.showBleScanner(presenter.scannerDialog)
        } else {
            presenter.view.showProgress(
                R.string.enable_location,
                R.string.request_location_permission
            )
        }
    }
}
