/*
 * Deletes all stored club features and the feature preferences, without touching any sync
 * timestamp.
 */
package velrato.android.common.domain.cleaner.task.club

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.db.clubfeatures.ClubFeatureDataMapper
import velrato.android.common.domain.db.clubfeatures.operation.DeleteAllClubFeatures
import velrato.android.common.domain.prefs.VelratoPrefs
import javax.inject.Inject

class ClubFeaturesCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject lateinit var clubFeatureDataMapper: ClubFeatureDataMapper

    override suspend fun clean() {
        DeleteAllClubFeatures().execute()
        // Keys starting with "feature." are removed from the shared preferences; other keys stay.
        VelratoPrefs.clearKeysWithPrefix(VelratoAppBase.prefs.preferences, "feature.")
    }
}
