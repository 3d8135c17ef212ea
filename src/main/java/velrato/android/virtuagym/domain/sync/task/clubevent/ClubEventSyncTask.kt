package velrato.android.virtuagym.domain.sync.task.clubevent

import velrato.android.common.domain.sync.task.SyncTask
import rx.Single
import javax.inject.Inject

/**
 * Downloads the club events the user booked and schedules their reminders (DownloadClubEvents).
 */
class ClubEventSyncTask @Inject constructor() : SyncTask() {

    @Inject lateinit var downloadClubEvents: DownloadClubEvents

    override fun sync(): Single<Number> = Single.create(downloadClubEvents)
}
