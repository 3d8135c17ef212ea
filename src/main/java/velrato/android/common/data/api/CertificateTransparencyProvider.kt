/*
 * Tells the networking layer whether the acceptance or test server is selected, reading stored
 * preferences fresh on every call.
 */
package velrato.android.common.data.api

import velrato.android.common.VelratoAppBase
import velrato.android.networking.api.auth.ICertificateTransparencyProvider
import javax.inject.Inject

class CertificateTransparencyProvider @Inject constructor() : ICertificateTransparencyProvider {
    override fun useAcceptance(): Boolean =
        VelratoAppBase.prefs.isAcceptance()

    override fun useTest(): Boolean =
        VelratoAppBase.prefs.isTestServer()
}
