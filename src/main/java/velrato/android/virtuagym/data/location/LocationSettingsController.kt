package velrato.android.virtuagym.data.location

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.core.location.LocationManagerCompat
import velrato.android.common.presentation.permission.PermissionRequester
import rx.Single
import javax.inject.Inject

/**
 * Makes sure the device's location is on, as Wi-Fi scanning needs it.
 */
class LocationSettingsController @Inject constructor() {

    @Inject lateinit var activity: Activity
    @Inject lateinit var permissionRequester: PermissionRequester
    @Inject lateinit var locationSettingsBus: LocationSettingsBus

    /**
     * Emits true at once when location is on. Otherwise it opens the location settings (request
     * code 15, answered through LocationSettingsBus from HomeActivity.onActivityResult) and emits
     * whether the user came back with it on.
     */
    fun enableLocation(): Single<Boolean> {
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (LocationManagerCompat.isLocationEnabled(locationManager)) {
            return Single.just(true)
        }
        activity.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CODE_LOCATION_SETTINGS)
        return LocationSettingsBus.locationSettingsSubject.first().toSingle()
    }

    companion object {
        const val REQUEST_CODE_LOCATION_SETTINGS = 15
    }
}
