/*
 * Switches a coach to another club after first syncing the selected client's pending data.
 * switchTo waits on sync bus events for a queued selected-client sync. It then switches club,
 * syncs member permissions, syncs the club and syncs coach clients in sequence, and emits the new
 * club id. If a step fails after the club has already changed, it switches back to the previously
 * active club.
 */
package velrato.android.virtuagym.domain.coach

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.multiclub.SwitchClub
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.task.club.ClubSyncTask
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.virtuagym.domain.sync.task.coach.CoachClientSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.permissions.MemberPermissionsSyncTask
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter.CoachClientSyncFinishedAction
import rx.Single
import javax.inject.Inject

class SwitchClubCoach @Inject constructor() {

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var switchClub: SwitchClub
    @Inject lateinit var syncBus: SyncBus
    @Inject lateinit var coachClientSyncTask: CoachClientSyncTask
    @Inject lateinit var memberPermissionsSyncTask: MemberPermissionsSyncTask
    @Inject lateinit var clubSyncTask: ClubSyncTask
    @Inject lateinit var syncWorkerManager: SyncWorkerManager

    fun switchTo(clubId: Long): Single<Long> {
        // Captured before anything changes, so the error handler can tell whether the club was
        // already switched when a later step failed.
        val oldClubId = userDetails.activeClubId
        // First sync the unsynced data of the selected client, then switch club.
        return Single.create<Void> { subscriber ->
            syncBus.subscribeHttpError { error ->
                subscriber.onError(error)
            }
            // A cancelled sync ends the wait with an error, so no club switch is attempted.
            syncBus.subscribeCancelSync {
                subscriber.onError(null)
            }
            syncBus.subscribeNoConnectionError {
                subscriber.onError(null)
            }
            // A sync that is not allowed counts as done, so the club switch still goes ahead.
            syncBus.subscribeNotAllowedToSync {
                subscriber.onSuccess(null)
            }

            syncBus.subscribeSyncFinished(object : CoachClientSyncFinishedAction() {
                override fun onSyncFinished() {
                    subscriber.onSuccess(null)
                }
            })

            // Queued only after every listener is registered, so a finish or error event from this
            // sync reaches the subscriber.
            syncWorkerManager.appendSync(FitnessSyncWorkerType.COACH_SELECTED_CLIENT_SYNC.type)
        }.flatMap { switchClubAndSyncPermissions(clubId) }
                .flatMap { clubSyncTask.sync() }
                .flatMap { coachClientSyncTask.sync() }
                .map { clubId }
                .onErrorResumeNext {
                    // For example, switching from club 3 to club 7 where the club sync then fails
                    // leaves club 7 active. Club 3 is restored, and the caller receives the
                    // permission sync's value as a success instead of the error.
                    if (userDetails.activeClubId != oldClubId) {
                        // The club was already switched, so restore the previously active club.
                        switchClubAndSyncPermissions(oldClubId).map { it.toLong() }
                    } else {
                        // Nothing was switched yet, so the original error is passed on to the
                        // caller.
                        Single.error<Long>(it)
                    }
                }
    }

    /**
     * Permissions are synced only after the switch succeeds, and the returned Single emits the
     * permission sync's number rather than the club id.
     */
    fun switchClubAndSyncPermissions(clubId: Long): Single<Number> {
        return switchClub.switchTo(clubId).flatMap { memberPermissionsSyncTask.sync() }
    }
}
