/*
 * Current-user request marked for the VG OAuth auth type; unlike the Basic Auth variant, it
 * supplies no username or password and needs a non-null app package.
 */
package velrato.android.virtuagym.domain.api.access.request

import velrato.android.common.data.AppPackage
import velrato.android.common.data.session.AuthType
import velrato.android.virtuagym.BuildFlavourConfig
import velrato.android.virtuagym.domain.api.user.request.CMAUserCurrentApiRequestGet

class VgOauthCMAUserCurrentApiRequestGet(
    appPackage: AppPackage,
    deviceGuidToDeactivate: String?) : CMAUserCurrentApiRequestGet(appPackage, BuildFlavourConfig.versionCode, deviceGuidToDeactivate) {

    override fun getAuthType(): AuthType {
        return AuthType.AUTH_TYPE_VG_OAUTH
    }
}
