package velrato.android.virtuagym.presentation.screen.connectionoverview.neohealth.presenter

import android.content.Context
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.features.neohealth.domain.model.NeoHealthDevice
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.presenter.ConnectionOverviewPresenter
import velrato.android.virtuagym.presentation.screen.connectionoverview.neohealth.NeoHealthBus
import velrato.android.virtuagym.presentation.screen.connectionoverview.neohealth.model.NeoHealthConnectionOverviewModel
import velrato.android.virtuagym.presentation.widget.dialog.bleScanner.BLEDeviceScannerDialog
import javax.inject.Inject

/**
 * Shared state for the scanner listeners, which read and write these fields directly.
 */
class NeoHealthConnectionOverviewPresenter
@Inject constructor() : Presenter() {

    @Inject lateinit var userDetails: UserDetails

    @Inject lateinit var permissionRequester: PermissionRequester

    @Inject lateinit var neoHealthBus: NeoHealthBus
    @Inject lateinit var context: Context

    // Not injected; must be assigned before any permission result or scanner callback runs.
    lateinit var view: ConnectionOverviewPresenter.View

    // Assigned when location permission is granted; the scanner listeners dismiss it through this
    // field.
    lateinit var scannerDialog: BLEDeviceScannerDialog

    @Inject lateinit var navigator: Navigator

    @Inject lateinit var clubFeatures: ClubFeatures

    @Inject lateinit var model: NeoHealthConnectionOverviewModel

    // Used when a scanned device is picked and no coach info dialog is needed.
    fun navigateToDevice(device: NeoHealthDevice) {
        navigator.navigateToNeoHealthDevice(device)
    }
}
