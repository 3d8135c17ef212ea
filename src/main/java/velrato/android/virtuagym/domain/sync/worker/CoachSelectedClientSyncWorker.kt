/*
 * Runs a background sync of a coach's client data. `inject()` builds every task by hand from the
 * application component and fills in the base class's network, bus and API fields. The `lateinit`
 * fields are set only there, so it has to run before `isSyncAllowed()` or `getSyncTasks()` reads
 * them. `getSyncTasks()` always runs the client list sync first. It then starts nine more tasks
 * together, but only when the user is also a coaching client. On success, `onSyncSuccess()` runs a
 * nested action that stamps the sync time and notifies this worker's `SyncBus`.
 */
package velrato.android.virtuagym.domain.sync.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDataMapper
import velrato.android.activity_core.domain.model.planinstance.PlanInstanceMapper
import velrato.android.activity_core.domain.sync.plan.SendPlanAndActivitiesSyncTask
import velrato.android.coaching.domain.api.client.requester.CoachClientBodyMetricRequester
import velrato.android.coaching.domain.api.client.requester.CoachClientFoodPlanRequester
import velrato.android.coaching.domain.api.client.requester.CoachClientPlanInstanceRequester
import velrato.android.coaching.domain.db.note.MemberNoteRepository
import velrato.android.coaching.domain.model.note.MemberNoteMapper
import velrato.android.common.data.ZipSinglesAction
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.foodplan.FoodPlanDataMapper
import velrato.android.common.domain.model.foodplan.FoodPlanMapper
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.task.bodymetric.SendBodyMetricSyncTask
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessApplicationComponent
import velrato.android.virtuagym.domain.api.clubevent.requester.CoachClientClubEventRequester
import velrato.android.virtuagym.domain.db.clubevent.ClubEventDataMapper
import velrato.android.virtuagym.domain.model.clubevent.ClubEventMapper
import velrato.android.virtuagym.domain.sync.task.coach.CoachClientSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.activity.CoachClientActivitySyncTask
import velrato.android.virtuagym.domain.sync.task.coach.activity.CoachClientDownloadActivities
import velrato.android.virtuagym.domain.sync.task.coach.activity.CoachClientDownloadForceInsertActivities
import velrato.android.virtuagym.domain.sync.task.coach.bodymetric.CoachClientBodyMetricSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.bodymetric.CoachClientDownloadBodyMetrics
import velrato.android.virtuagym.domain.sync.task.coach.event.CoachClientClubEventSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.event.CoachClientDownloadClubEvents
import velrato.android.virtuagym.domain.sync.task.coach.foodplan.CoachClientDownloadFoodPlans
import velrato.android.virtuagym.domain.sync.task.coach.foodplan.CoachClientFoodPlanSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.medical.CoachClientMedicalInfoSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.medical.DownloadMedicalInfo
import velrato.android.virtuagym.domain.sync.task.coach.medical.SendDeletedMedicalInfo
import velrato.android.virtuagym.domain.sync.task.coach.medical.SendUnsyncedMedicalInfo
import velrato.android.virtuagym.domain.sync.task.coach.medical.SendUpdatedMedicalInfo
import velrato.android.virtuagym.domain.sync.task.coach.note.CoachClientMemberNoteSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.note.DownloadMemberNotes
import velrato.android.virtuagym.domain.sync.task.coach.note.SendUnsyncedMemberNotes
import velrato.android.virtuagym.domain.sync.task.coach.planinstance.CoachClientDownloadPlanInstances
import velrato.android.virtuagym.domain.sync.task.coach.planinstance.CoachClientPlanInstanceSyncTask
import javax.inject.Inject
import rx.Single

/**
 * Worker for the coach client sync type. Its task graph is rebuilt by `inject()` each time that
 * method runs.
 */
class CoachSelectedClientSyncWorker(
    private val context: Context,
    params: WorkerParameters
) : SyncWorker(context, params) {

    @Inject
    lateinit var coachClientActivitySyncTask: CoachClientActivitySyncTask
    @Inject
    lateinit var coachClientBodyMetricSyncTask: CoachClientBodyMetricSyncTask
    @Inject
    lateinit var coachClientFoodPlanSyncTask: CoachClientFoodPlanSyncTask
    @Inject
    lateinit var coachClientPlanInstanceSyncTask: CoachClientPlanInstanceSyncTask
    @Inject
    lateinit var coachClientMedicalInfoSyncTask: CoachClientMedicalInfoSyncTask
    @Inject
    lateinit var coachClientMemberNoteSyncTask: CoachClientMemberNoteSyncTask
    @Inject
    lateinit var coachClientClubEventSyncTask: CoachClientClubEventSyncTask
    @Inject
    lateinit var coachClientSyncTask: CoachClientSyncTask
    @Inject
    lateinit var sendPlanAndActivitySyncTask: SendPlanAndActivitiesSyncTask
    /**
     * Declared `internal` and not `public`, unlike the other task fields. `inject()` builds this
     * one from two component parts rather than taking it whole.
     */
    @Inject
    internal lateinit var sendBodyMetricSyncTask: SendBodyMetricSyncTask
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Resolved on first use and cached, so `getSyncWorkerType()` reads the enum's type only once
     * per worker.
     */
    private val syncType by lazy { FitnessSyncWorkerType.COACH_SELECTED_CLIENT_SYNC.type }
    /**
     * Built when the worker is constructed and holds a reference back to it. The `call()` can then
     * reach the `syncBus` that `inject()` assigns later. The label is passed to the base logging
     * class.
     */
    private val onSuccessAction = CreateOnSuccessAction(this, "total time")

    /**
     * Both flags are required. A user with coaching features but no coach clubs, or the reverse,
     * gets `false`.
     */
    override fun isSyncAllowed(): Boolean {
        return (userDetails.hasCoachingFeatures() && userDetails.hasCoachClubs())
    }

    /**
     * Picks one of two plans from `userDetails.isCoachingClient`. If the flag is false, the result
     * is the client list sync alone. If it is true, that sync runs first and then nine tasks
     * follow, and the chain emits whatever the combined step yields, cast to `Number`.
     */
    override fun getSyncTasks(): Single<Number> {
        // Run the coach client sync task alone if the user is not themselves a coaching client
        if (!userDetails.isCoachingClient) {
            // The client list sync's `Single` is returned as is, with nothing chained after it.
            return coachClientSyncTask.performSync()
        }

        // Wrapping the call in `flatMap` over `Single.just(0)` postpones `performSync()` until the
        // chain is subscribed. Without it, `performSync()` would be called here while the plan is
        // still being built.
        val coachClientSyncTaskSingle = Single.just(0).flatMap {
            return@flatMap coachClientSyncTask.performSync()
        }

        // `sync()` is called on each of the nine tasks right away to obtain their `Single`s, but
        // they are only passed to `ZipSinglesAction` later, inside the `flatMap` below. The list
        // mixes seven coach client tasks with two send tasks for plans, activities and body
        // metrics.
        val downloadOperationSubscriptions: ArrayList<Single<*>> = arrayListOf(
            coachClientActivitySyncTask.sync(),
            coachClientBodyMetricSyncTask.sync(),
            coachClientPlanInstanceSyncTask.sync(),
            coachClientMedicalInfoSyncTask.sync(),
            coachClientMemberNoteSyncTask.sync(),
            coachClientClubEventSyncTask.sync(),
            coachClientFoodPlanSyncTask.sync(),
            sendPlanAndActivitySyncTask.sync(),
            sendBodyMetricSyncTask.sync()
        )

        // The remaining tasks only start once the client list sync has finished
        return coachClientSyncTaskSingle.flatMap {
            // The client list sync's emitted value is discarded; only its completion matters here.
            // The `map` casts the combined emission to `Number`, so a value of any other type
            // fails the `Single` with `ClassCastException`.
            Single.create(ZipSinglesAction(downloadOperationSubscriptions)).map { it as Number }
        }
    }

    /**
     * Wires the whole task graph without field injection. Each task and its collaborators are
     * constructed directly and filled through `apply`, mostly with objects from the component's
     * `create…()` methods.
     */
    override fun inject() {
        // The cast assumes `Injector` returns the concrete Dagger component. Any other component
        // type fails here with `ClassCastException` before any field is set.
        val component =
            Injector.getComponent(context) as DaggerFitnessApplicationComponent

        // These three assignments set properties inherited from `SyncWorker`. They are set before
        // the task fields, in the same `inject()` call.
        networkDetector = component.createNetworkDetector()
        // A fresh `SyncBus` is created for this worker rather than taken from the component.
        // `CreateOnSuccessAction` later sends its finished notification through this same
        // instance.
        syncBus = SyncBus()
        retrofitApiClient = component.createRetrofitApiClient()

        coachClientActivitySyncTask = CoachClientActivitySyncTask().apply {
            repository = component.createCoachClientRepository()
            clientDownloadActivities = CoachClientDownloadActivities().apply {
                requester = component.createActivityRequester()
                dataMapper = component.createActivityDataMapper()
                repository = component.createActivityRepository()
                coachClientActivityRequester = component.createCoachClientActivityRequester()
            }
            // The force-insert downloader gets its own requester and data mapper from the
            // component. It holds the coach client requester under the name `requester`, while the
            // plain downloader above uses `coachClientActivityRequester`.
            clientDownloadForceInsertActivities =
                CoachClientDownloadForceInsertActivities().apply {
                    activityRequester = component.createActivityRequester()
                    activityDataMapper = component.createActivityDataMapper()
                    requester = component.createCoachClientActivityRequester()
                }
        }

        coachClientBodyMetricSyncTask = CoachClientBodyMetricSyncTask().apply {
            coachClientRepository = component.createCoachClientRepository()
            coachClientDownloadBodyMetrics = CoachClientDownloadBodyMetrics().apply {
                requester = component.createBodyMetricRequester()
                dataMapper = component.createBodyMetricDataMapper()
                // This coach client requester is built here rather than created by the component.
                // It needs both the plain API client and the Retrofit client set on it.
                coachClientRequester = CoachClientBodyMetricRequester().apply {
                    apiClient = component.createApiClient()
                    mapper = component.createBodyMetricMapper()
                    retrofitApiClient = component.createRetrofitApiClient()
                }
            }
        }

        coachClientFoodPlanSyncTask = CoachClientFoodPlanSyncTask().apply {
            coachClientRepository = component.createCoachClientRepository()
            coachClientDownloadFoodPlans = CoachClientDownloadFoodPlans().apply {
                requester = component.createFoodPlanRequester()
                // The food plan, plan instance and club event mappers are constructed directly
                // with no arguments. The body metric, activity and medical info mappers, by
                // contrast, come from the component.
                dataMapper = FoodPlanDataMapper()
                coachClientFoodPlanRequester = CoachClientFoodPlanRequester().apply {
                    apiClient = component.createApiClient()
                    mapper = FoodPlanMapper()
                    retrofitApiClient = component.createRetrofitApiClient()
                }
            }
        }

        coachClientPlanInstanceSyncTask = CoachClientPlanInstanceSyncTask().apply {
            repository = component.createCoachClientRepository()
            coachClientDownloadPlanInstances = CoachClientDownloadPlanInstances().apply {
                requester = component.createPlanInstanceRequester()
                dataMapper = PlanInstanceDataMapper()
                coachClientPlanInstanceRequester = CoachClientPlanInstanceRequester().apply {
                    apiClient = component.createApiClient()
                    mapper = PlanInstanceMapper()
                    activityCoreApiClient = component.createActivityCoreApiClient()
                }
            }
        }

        // The medical info task gets four steps: send deleted, send updated, send unsynced and
        // download. Each step receives its own repository, requester and data mapper, obtained
        // from separate component calls.
        coachClientMedicalInfoSyncTask = CoachClientMedicalInfoSyncTask().apply {
            sendDeletedMedicalInfo = SendDeletedMedicalInfo().apply {
                repository = component.createMedicalInfoRepository()
                requester = component.createMedicalInfoApiRequester()
                dataMapper = component.createMedicalInfoDataMapper()
            }
            sendUpdatedMedicalInfo = SendUpdatedMedicalInfo().apply {
                repository = component.createMedicalInfoRepository()
                requester = component.createMedicalInfoApiRequester()
                dataMapper = component.createMedicalInfoDataMapper()
            }
            sendUnsyncedMedicalInfo = SendUnsyncedMedicalInfo().apply {
                repository = component.createMedicalInfoRepository()
                coachClientRepository = component.createCoachClientRepository()
                requester = component.createMedicalInfoApiRequester()
                dataMapper = component.createMedicalInfoDataMapper()
            }
            downloadMedicalInfo = DownloadMedicalInfo().apply {
                coachClientRepository = component.createCoachClientRepository()
                requester = component.createMedicalInfoApiRequester()
                dataMapper = component.createMedicalInfoDataMapper()
                repository = component.createMedicalInfoRepository()
            }
        }

        coachClientMemberNoteSyncTask = CoachClientMemberNoteSyncTask().apply {
            sendUnSyncedMemberNotes = SendUnsyncedMemberNotes().apply {
                // The member note repository is assembled by hand with a mapper and its own coach
                // client repository, and `SendUnsyncedMemberNotes` also gets a coach client
                // repository directly.
                repository = MemberNoteRepository().apply {
                    mapper = MemberNoteMapper()
                    coachClientRepository = component.createCoachClientRepository()
                }
                coachClientRepository = component.createCoachClientRepository()
                requester = component.createMemberNoteApiRequester()
                dataMapper = component.createMemberNoteDataMapper()
            }
            downloadMemberNotes = DownloadMemberNotes().apply {
                noteRequester = component.createMemberNoteApiRequester()
                coachClientRepository = component.createCoachClientRepository()
                dataMapper = component.createMemberNoteDataMapper()
            }
        }

        coachClientClubEventSyncTask = CoachClientClubEventSyncTask().apply {
            coachClientRepository = component.createCoachClientRepository()
            downloadClubEvents = CoachClientDownloadClubEvents().apply {
                requester = component.createClubEventRequester()
                dataMapper = ClubEventDataMapper()
                // The club event downloader gets its own `UserDetails` from the component,
                // separate from the worker's field set at the end. It also gets a reminder
                // notification controller.
                userDetails = component.createUserDetails()
                reminderNotificationController = component.createReminderNotificationController()
                coachClientRequester = CoachClientClubEventRequester().apply {
                    apiClient = component.createApiClient()
                    clubEventMapper = ClubEventMapper()
                    fitnessApiClient = component.createFitnessApiClient()
                }
            }
        }

        // These two tasks come ready-made from the component, unlike the hand-assembled coach
        // client tasks above.
        coachClientSyncTask = component.createCoachClientSyncTask()
        sendPlanAndActivitySyncTask = component.createSendPlanAndActivitiesSyncTask()

        // Only its two sub-steps, deleted and unsynced body metrics, are set; both come from the
        // component.
        sendBodyMetricSyncTask = SendBodyMetricSyncTask().apply {
            sendDeletedBodyMetrics = component.createSendDeletedBodyMetrics()
            sendUnSyncedBodyMetrics = component.createSendUnSyncedBodyMetrics()
        }

        // Assigned last, but `isSyncAllowed()` and `getSyncTasks()` both read this field, so it
        // must be set before either runs.
        userDetails = component.createUserDetails()
    }

    /**
     * The timing, timestamp and bus work runs first; the base class's result is then returned
     * unchanged.
     */
    override fun onSyncSuccess(): ListenableWorker.Result {
        onSuccessAction.call()
        return super.onSyncSuccess()
    }

    override fun getSyncWorkerType(): SyncWorkerManager.SyncWorkerType {
        return syncType
    }

    /**
     * Success hook bound to one worker. It passes `null` and the label to `OnSuccessLogTime`, then
     * adds two steps after the base `call()`.
     */
    private class CreateOnSuccessAction(
        val worker: CoachSelectedClientSyncWorker,
        label: String
    ) : OnSuccessLogTime<Any>(null, label) {
        /**
         * Order matters here: the base `call()` runs first, then the shared SYNC timestamp is set
         * to now, and only then are listeners on the worker's bus told that the COACH_CLIENT sync
         * finished.
         */
        override fun call() {
            super.call()

            CommonSyncTimestampTracker.updateTimestamp(
                CommonSyncTimestampTracker.Options.SYNC,
                Timestamp.FACTORY.now()
            )
            // Reads `worker.syncBus`, the instance assigned in `inject()`. It goes through the
            // constructor reference because this nested class is not `inner`.
            worker.syncBus.notifySyncFinished(CommonSyncTimestampTracker.Options.COACH_CLIENT)
        }
    }
}
