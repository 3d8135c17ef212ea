/*
 * Adapts the suspend note sync in CoachClientMemberNoteSyncTask to an Rx Single source. It blocks
 * the subscribing thread until the sync finishes and routes any thrown error to OnSyncError.
 */
package velrato.android.virtuagym.domain.sync.task.coach.note

import velrato.android.common.domain.sync.OnSyncError
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber

class CoachClientMemberNoteSyncOnSubscribe<T>(
    private val task: CoachClientMemberNoteSyncTask
) : Single.OnSubscribe<T> {

    override fun call(singleSubscriber: SingleSubscriber<in T>) {
        // This unchecked cast holds because sync creates this class with T as Number.
        val subscriber = singleSubscriber as SingleSubscriber<Number>
        runBlocking {
            try {
                task.syncCoachClientNotes(subscriber)
            } catch (t: Throwable) {
                OnSyncError(subscriber).call(t)
            }
        }
    }
}
