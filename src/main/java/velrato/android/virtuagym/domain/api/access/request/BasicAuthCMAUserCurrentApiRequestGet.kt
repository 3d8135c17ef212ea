/*
 * Current-user request that authenticates with Basic Auth, sending the email as the username and
 * the constructor's password.
 */
package velrato.android.virtuagym.domain.api.access.request

import velrato.android.common.data.AppPackage
import velrato.android.common.data.session.AuthType
import velrato.android.virtuagym.BuildFlavourConfig
import velrato.android.virtuagym.domain.api.user.request.CMAUserCurrentApiRequestGet

/**
 * The app package is forced non-null before the superclass call, so passing null throws a
 * NullPointerException during construction.
 */
class BasicAuthCMAUserCurrentApiRequestGet(
    appPackage: AppPackage?,
    val email: String,
    private val password: String,
    deviceGuidToDeactivate: String?) : CMAUserCurrentApiRequestGet(appPackage!!, BuildFlavourConfig.versionCode, deviceGuidToDeactivate) {

    override fun getAuthType(): AuthType {
        return AuthType.AUTH_TYPE_BASIC_AUTH
    }

    override fun getUsername(): String {
        return email
    }

    override fun getPassword(): String {
        return password
    }
}
