/*
 * Drives the NeoHealth part of the connection overview: it opens a device's screen, starts or
 * undoes pairing, and picks the shop link to show. Pairing goes through a location permission
 * request handled by LocationPermissionAction. That shows a BLE scanner, and its
 * ScannerDeviceListener stores the chosen device in prefs. The view and scannerDialog are not
 * injected, so they must be assigned before those flows read them.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.neohealth.presenter

import android.Manifest
import android.content.Context
import velrato.android.common.VelratoAppBase
import java.util.Locale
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

class NeoHealthConnectionOverviewPresenter
@Inject constructor() : Presenter() {

    @Inject lateinit var userDetails: UserDetails

    @Inject lateinit var permissionRequester: PermissionRequester

    @Inject lateinit var neoHealthBus: NeoHealthBus
    @Inject lateinit var context: Context

    lateinit var view: ConnectionOverviewPresenter.View

    lateinit var scannerDialog: BLEDeviceScannerDialog

    @Inject lateinit var navigator: Navigator

    @Inject lateinit var clubFeatures: ClubFeatures

    @Inject lateinit var model: NeoHealthConnectionOverviewModel

    fun navigateToDevice(device: NeoHealthDevice) {
        navigator.navigateToNeoHealthDevice(device)
    }

    /**
     * Switching on asks for the location permission that BLE scanning needs and then shows the
     * scanner; switching off forgets the stored device.
     */
    fun onBondStateChangedRequested(device: NeoHealthDevice, isBonded: Boolean) {
        if (isBonded) {
            permissionRequester.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, LocationPermissionAction(this, device))
        } else {
            // Example: model ONYX gives the prefix device.neo_health_onyx., which matches the keys
            // ScannerDeviceListener writes; a null model gives device.neo_health_null..
            // Locale.ENGLISH keeps the lowercasing independent of the device locale.
            val prefix = "device.neo_health_" + device.model?.name?.lowercase(Locale.ENGLISH) + "."
            VelratoAppBase.prefs.sharedPreferences.edit().remove(prefix + "name").remove(prefix + "mac_address").apply()
        }
    }

    /** Opens the club's affiliate shop when it has one, else the device's own buy page. */
    fun navigateToShop(device: NeoHealthDevice) {
        // The affiliate link is read from preferences under a fixed key. If the club has the flag
        // but no link is stored, the result is null.
        val shopLink = if (clubFeatures.hasNeoHealthAffiliateShopLink) {
            VelratoAppBase.prefs.preferences.getString("primary_club.neo_health_affiliate_club_shop_link", null)
        } else {
            device.serialNumber
        }
        // When the chosen value is null, nothing is shown.
        shopLink?.let { view.showMessage(it) }
    }
}
