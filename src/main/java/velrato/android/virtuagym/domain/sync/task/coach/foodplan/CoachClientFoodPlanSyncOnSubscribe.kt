/*
 * Runs the food plan download for the selected coach client as a blocking Single source, then
 * reports success to the subscriber.
 */
package velrato.android.virtuagym.domain.sync.task.coach.foodplan

import velrato.android.common.domain.sync.OnSuccessLogTime
import kotlinx.coroutines.rx1.await
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber

class CoachClientFoodPlanSyncOnSubscribe<T>(private val syncTask: CoachClientFoodPlanSyncTask) : Single.OnSubscribe<T> {

    override fun call(singleSubscriber: SingleSubscriber<in T>) {
        // runBlocking holds the subscribing thread until both the client lookup and the awaited
        // download finish.
        runBlocking {
             try {
                val coachClient = syncTask.coachClientRepository.findSelectedAsync()
                if (coachClient != null && coachClient.hasUserId()) {
                    // Must be assigned before the download Single is created, because that
                    // download's hooks read coachClient.
                    syncTask.coachClientDownloadFoodPlans.coachClient = coachClient
                    Single.create(syncTask.coachClientDownloadFoodPlans).await()
                }
            } catch (t: Throwable) {
                // Failures are ignored; the subscriber is notified either way.
            }
            OnSuccessLogTime<Any>(singleSubscriber as SingleSubscriber<in Long>, "coach client food plan sync finished").call()
        }
    }
}
