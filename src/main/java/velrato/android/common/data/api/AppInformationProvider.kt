/*
 * Builds the AppInformation value sent to the networking layer: the app version, package name,
 * device model, OS API level and install id.
 */
package velrato.android.common.data.api

import android.os.Build
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.prefs.InstallIdPrefsInteractor
import velrato.android.networking.api.auth.AppInformation
import velrato.android.networking.api.auth.IAppInformationProvider
import javax.inject.Inject

class AppInformationProvider @Inject constructor() : IAppInformationProvider {
    val installIdPrefsInteractor = InstallIdPrefsInteractor()

    /**
     * A new value is built on each call. Only the version string is hard-coded; the install id
     * comes from stored preferences.
     */
    override fun getAppInformation(): AppInformation =
        AppInformation(
            "9.6.8",
            VelratoAppBase.instance.packageName,
            Build.MODEL,
            Build.VERSION.SDK_INT.toString(),
            installIdPrefsInteractor.getInstallId()
        )
}
