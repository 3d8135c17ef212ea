package velrato.android.features.achievements.domain.sync

import kotlinx.coroutines.runBlocking

import rx.Single

import velrato.android.common.domain.sync.task.SyncTask

import javax.inject.Inject

/**
 * Downloads the achievement definitions, then the user's instances of them; emits the number of
 * rows stored.
 */
class AchievementSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var downloadAchievementDefinitions: DownloadAchievementDefinitions

    @Inject
    lateinit var downloadAchievementInstances: DownloadAchievementInstances

    override fun sync(): Single<Number> = Single.fromCallable<Number> {
        runBlocking {
            downloadAchievementDefinitions.download() + downloadAchievementInstances.download()
        }
    }
}
