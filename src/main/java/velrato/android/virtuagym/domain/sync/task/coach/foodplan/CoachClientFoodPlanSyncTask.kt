/*
 * Runs the food plan download for the coach's selected client as a Single. The work is done by an
 * on-subscribe that receives this task, and with it the injected repository and downloader fields
 * below.
 */
package velrato.android.virtuagym.domain.sync.task.coach.foodplan

import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.common.domain.sync.task.SyncTask
import rx.Single
import javax.inject.Inject

/**
 * Downloads the food plans of the coach's selected client (CoachClientFoodPlanSyncOnSubscribe).
 */
class CoachClientFoodPlanSyncTask @Inject constructor() : SyncTask() {

    @Inject lateinit var coachClientRepository: CoachClientRepository
    @Inject lateinit var coachClientDownloadFoodPlans: CoachClientDownloadFoodPlans

    /**
     * A new on-subscribe is built on each sync() call, and nothing runs until the returned Single
     * is subscribed.
     */
    override fun sync(): Single<Number> = Single.create(CoachClientFoodPlanSyncOnSubscribe<Number>(this))
}
