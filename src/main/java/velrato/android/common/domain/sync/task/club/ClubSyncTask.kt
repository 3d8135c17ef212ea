/*
 * Runs the club part of a sync and emits 0 when it ends. For the food tracker app it runs only
 * DownloadClubs. Otherwise it runs DownloadClubs, then reads every row of the club table, and runs
 * DownloadClubEntities only when that read returns at least one club. On success it sends a
 * SyncBus notice before the shared CLUB timestamp handler finishes the subscriber. Any error in
 * the chain goes to OnSyncError.
 */
package velrato.android.common.domain.sync.task.club

import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.domain.db.club.ClubTable
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

class ClubSyncTask @Inject constructor() : SyncTask() {

    @Inject lateinit var downloadClubs: DownloadClubs
    @Inject lateinit var downloadClubEntities: DownloadClubEntities
    @Inject lateinit var clubRepository: ClubRepository
    @Inject lateinit var syncBus: SyncBus
    @Inject lateinit var userDetails: UserDetails

    override fun sync(): Single<Number> {
        Logger.d("Run club sync task")
        // The food tracker branch skips the club table read, the entity download, the SyncBus
        // notice and the CLUB timestamp handler.
        return if (userDetails.isFoodTrackerApp) {
            Single.create(downloadClubs).map { 0 }
        } else {
            Single.create<Number>(object : Single.OnSubscribe<Number> {
                override fun call(subscriber: SingleSubscriber<in Number>) {
                    // The override sends the SyncBus notice for CLUB before super.call(), so
                    // listeners hear of the finished sync before the base handler finishes with
                    // the subscriber.
                    val onSuccess = object : CommonOnSuccessUpdateSyncTimestamp(subscriber, "club sync task finished", CommonSyncTimestampTracker.Options.CLUB) {
                        override fun call() {
                            syncBus.notifySyncFinished(CommonSyncTimestampTracker.Options.CLUB)
                            super.call()
                        }
                    }
                    val onSyncError = OnSyncError(subscriber)

                    Single.create(downloadClubs)
                            .flatMap { hasAActiveClubs ->
                                // Only sync club-related entities if we have active club.
                                clubRepository.select(SqlQueryBuilder().selectAll()
                                        .addClause("FROM", ClubTable.tableName)
                                        .build()
                                )
                            }
                            .flatMap { clubs ->
                                if (clubs.isEmpty()) {
                                    // With no clubs stored, the chain ends with 0 and
                                    // DownloadClubEntities never runs.
                                    Single.just(0 as Number)
                                } else {
                                    // A 0L seed starts a Single so that DownloadClubEntities, used
                                    // as a flatMap function, runs exactly once.
                                    Single.just(0L)
                                            .flatMap(downloadClubEntities)
                                }
                            }
                            .subscribe(onSuccess, onSyncError)
                }
            })
        }
    }
}
