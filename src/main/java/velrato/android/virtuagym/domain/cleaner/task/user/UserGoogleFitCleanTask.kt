/*
 * Cleans preferences by prefix: keys are read from a snapshot of the shared preferences and
 * removed through a single editor.
 */
package velrato.android.virtuagym.domain.cleaner.task.user

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import javax.inject.Inject

/**
 * Forgets the user's Google Fit connection: every preference under "google_fit.".
 */
class UserGoogleFitCleanTask @Inject constructor() : RepoCleanTask() {

    override suspend fun clean() {
        val preferences = VelratoAppBase.prefs.sharedPreferences
        val editor = preferences.edit()
        // A key such as "google_fit.account" matches, while "google_fit" without the dot does not.
        preferences.all.keys.filter { it.startsWith("google_fit.") }.forEach { editor.remove(it) }
        editor.apply()
    }
}
