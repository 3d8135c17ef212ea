package velrato.android.common.domain.prefs

import app.db.sql.CommonUtils
import velrato.android.common.VelratoAppBase
import java.util.UUID

/**
 * A local identifier for this app installation, generated once and kept in the preferences.
 */
class InstallIdPrefsInteractor {

    /**
     * The first call stores a random UUID; later calls return the same value until the preference
     * is cleared.
     */
    fun getInstallId(): String {
        var installId = VelratoAppBase.prefs.preferences.getString("install_id", "")
        // A stored empty string counts as missing and is replaced by a new id.
        if (installId.isNullOrEmpty()) {
            installId = UUID.randomUUID().toString()
            CommonUtils.putStringPreference(VelratoAppBase.prefs.preferences, "install_id", installId)
        }
        return installId
    }

}
