/*
 * Runs the medical info sync for the coach's clients as a Single. The work is done by an
 * on-subscribe that receives this task, and with it the four injected steps below: deleted,
 * unsynced and updated info are sent, then info is downloaded.
 */
package velrato.android.virtuagym.domain.sync.task.coach.medical

import velrato.android.common.domain.sync.task.SyncTask
import rx.Single
import javax.inject.Inject

/**
 * Sends and downloads the medical info of the coach's clients (CoachClientMedicalInfoSyncOnSubscribe).
 */
class CoachClientMedicalInfoSyncTask @Inject constructor() : SyncTask() {

    @Inject lateinit var sendDeletedMedicalInfo: SendDeletedMedicalInfo
    @Inject lateinit var sendUnsyncedMedicalInfo: SendUnsyncedMedicalInfo
    @Inject lateinit var sendUpdatedMedicalInfo: SendUpdatedMedicalInfo
    @Inject lateinit var downloadMedicalInfo: DownloadMedicalInfo

    /**
     * Nothing is sent or downloaded until the returned Single is subscribed, and each call makes a
     * fresh on-subscribe.
     */
    override fun sync(): Single<Number> = Single.create(CoachClientMedicalInfoSyncOnSubscribe<Number>(this))
}
