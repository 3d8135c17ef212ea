/*
 * Extends the current-user request URL with query parameters for the branded club, the install and
 * the device. buildRequestUrl takes the parent's URL, appends branded_app_club_id, install_guid
 * and device_name, adds deactivate_install_guid only when one was given, and returns the rebuilt
 * string.
 */
package velrato.android.virtuagym.domain.api.user.request

import android.net.Uri
import android.os.Build
import android.provider.Settings

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.AppPackage
import velrato.android.common.domain.api.user.request.UserCurrentApiRequestGet
import velrato.android.common.domain.prefs.InstallIdPrefsInteractor

open class CMAUserCurrentApiRequestGet(appPackage: AppPackage, var cmaClubId: Int, val deviceGuidToDeactivate:String? = null) : UserCurrentApiRequestGet(appPackage) {

    private val installIdPrefsInteractor: InstallIdPrefsInteractor = InstallIdPrefsInteractor()

    override fun buildRequestUrl(): String {
        var url = super.buildRequestUrl()

        // Club 24831 is requested as club 24544
        if (cmaClubId == 24831) {
            // This overwrites the field itself, so after the first call cmaClubId reads 24544
            // everywhere.
            cmaClubId = 24544
        }

        val uriBuilder: Uri.Builder = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("branded_app_club_id", cmaClubId.toString())
                .appendQueryParameter("install_guid", installIdPrefsInteractor.getInstallId())

        val context = VelratoAppBase.instance
        // Uses the Bluetooth name from secure settings; a null or empty value falls back to
        // Build.MODEL.
        val deviceName = Settings.Secure.getString(context.contentResolver, "bluetooth_name")?.takeIf { it.isNotEmpty() } ?: Build.MODEL

        uriBuilder.appendQueryParameter("device_name", deviceName)

        // When no GUID was passed, the parameter is left out of the URL.
        deviceGuidToDeactivate?.let { uriBuilder.appendQueryParameter("deactivate_install_guid", it) }

        url = uriBuilder.build().toString()
        return url
    }
}
