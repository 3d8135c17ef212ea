package velrato.android.common.data.remoteconfig

import velrato.android.logging.Logger
import javax.inject.Inject

/**
 * Plain stand-in for Firebase Remote Config, which is not on the class path: there is no remote
 * configuration, so fetching and refreshing only note that they ran and the app keeps its defaults.
 */
class FirebaseRemoteConfigInteractor @Inject constructor() {

    fun fetchConfig() {
        Logger.d("remote config: no remote configuration, defaults stay in use")
    }

    fun updateRemoteConfigFile() {
        fetchConfig()
    }
}
