package velrato.android.virtuagym.domain.cleaner.task.user

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import javax.inject.Inject

/**
 * Forgets the user's NeoHealth devices: every "device.neo_health_*" preference (mac addresses, last sync).
 */
class UserNeoHealthCleanTask @Inject constructor() : RepoCleanTask() {

    override suspend fun clean() {
        val preferences = VelratoAppBase.prefs.sharedPreferences
        val editor = preferences.edit()
        preferences.all.keys.filter { it.startsWith("device.neo_health") }.forEach { editor.remove(it) }
        editor.apply()
    }
}
