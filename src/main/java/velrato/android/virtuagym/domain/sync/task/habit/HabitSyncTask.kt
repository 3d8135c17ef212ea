/*
 * Decides from the user's login state, club features and account type whether habits should sync,
 * runs the habit sync if so, and reports completion as a Single. The work happens inside
 * runBlocking, so subscribing blocks the calling thread until the decision and any sync have
 * finished.
 */
package velrato.android.virtuagym.domain.sync.task.habit

import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import velrato.android.common.domain.sync.permissions.SyncPermissionInteractor
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.features.habits.domain.sync.HabitsSync
import velrato.android.logging.Logger
import kotlinx.coroutines.runBlocking
import rx.Single
import javax.inject.Inject

class HabitSyncTask @Inject constructor() : SyncTask() {

    @Inject lateinit var syncPermissionInteractor: SyncPermissionInteractor

    override fun sync(): Single<Number> {
        return Single.create { subscriber ->
            // Habits are skipped when the user is logged in and no club offers habits,
            // or when the user is a free user.
            runBlocking {
                val userDetails = syncPermissionInteractor.userDetails
                val isSyncEnabled = if (userDetails.isLoggedIn && !syncPermissionInteractor.clubFeatures.isFeatureEnabledByAnyClub(ClubFeatureOption.HABITS)) {
                    false
                } else {
                    // Reached when the user is logged out or some club enables habits; for
                    // example, a logged-out non-free user syncs, while a free user never does.
                    !syncPermissionInteractor.userDetails.isFreeUser
                }

                if (isSyncEnabled) {
                    Logger.d("Run Habits sync task")
                    HabitsSync().sync()
                } else {
                    Logger.d("Run Habits sync task -- SKIPPED")
                }
            }
            Logger.d("Run Habits sync task finished")
            // Emits 0 whether the sync ran or was skipped, and only after runBlocking returns.
            subscriber.onSuccess(0L)
        }
    }

}
