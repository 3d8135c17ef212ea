/*
 * Syncs a coach client's medical info by merging the task's four Single steps (send deleted, send
 * unsynced, send updated, download) into one Observable on the io scheduler. The subscriber hears
 * only through the error or completion callback, never through onNext.
 */
package velrato.android.virtuagym.domain.sync.task.coach.medical

import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.logging.Logger
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers

class CoachClientMedicalInfoSyncOnSubscribe<T>(private val syncTask: CoachClientMedicalInfoSyncTask) : Single.OnSubscribe<T> {

    override fun call(singleSubscriber: SingleSubscriber<in T>) {
        Logger.d("Run medical info sync task")

        val sendDeletedMedicalInfo = Single.create(syncTask.sendDeletedMedicalInfo)
        val sendUnsyncedMedicalInfo = Single.create(syncTask.sendUnsyncedMedicalInfo)
        val sendUpdateMedicalInfo = Single.create(syncTask.sendUpdatedMedicalInfo)
        val downloadMedicalInfo = Single.create(syncTask.downloadMedicalInfo)

        // merge subscribes to all four steps and completes only after each one has succeeded; the
        // first error ends the merge and goes to OnSyncError instead.
        Observable.merge(
            sendDeletedMedicalInfo.toObservable(),
            sendUnsyncedMedicalInfo.toObservable(),
            sendUpdateMedicalInfo.toObservable(),
            downloadMedicalInfo.toObservable()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                { }, // Not interested in the messages from the steps.
                OnSyncError(singleSubscriber as SingleSubscriber<in Long>),
                OnSuccessLogTime<Any>(singleSubscriber as SingleSubscriber<in Long>, "medical info sync task finished")
            )
    }
}
