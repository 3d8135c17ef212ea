/*
 * Decides whether plans and activities need uploading by counting locally changed activity rows,
 * and only then runs the send task. getSyncTasks first requires a logged-in user or an installed
 * companion package. It then runs a count query on the activity table and maps a non-zero count to
 * sendPlanAndActivitySyncTask.sync(); otherwise it emits 0. inject() fills every dependency by
 * hand from the application component, and it must run before getSyncTasks or isSyncAllowed touch
 * these lateinit fields.
 */
package velrato.android.virtuagym.domain.sync.worker

import android.content.Context
import android.provider.BaseColumns
import androidx.work.WorkerParameters
import dagger.internal.Preconditions
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.sync.plan.SendPlanAndActivitiesSyncTask
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.logging.Logger
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessApplicationComponent
import rx.Single
import javax.inject.Inject

/**
 * Worker that sends plans and activities when there are dirty activities.
 */
class FitnessActivityDirtySyncWorker(private val context: Context, params: WorkerParameters) : SyncWorker(context, params) {

    /**
     * Set by inject() rather than by a Dagger injector; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var sendPlanAndActivitySyncTask: SendPlanAndActivitiesSyncTask

    @Inject
    lateinit var activityRepository: ActivityRepository

    @Inject
    lateinit var externalActionHandler: ExternalActionHandler

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Resolved on first access, so the enum is only read when the base class asks for the worker
     * type.
     */
    private val syncType by lazy { FitnessSyncWorkerType.ACTIVITY_DIRTY_SYNC.type }

    override fun getSyncTasks(): Single<Number> {
        // Either condition is enough to continue; when both are false the query is skipped and the
        // Single emits 0 straight away.
        if (userDetails.isLoggedIn || externalActionHandler.isPackageInstalled(context, "velrato.virtuagym.foodtracker")) {

            // Starts with " AND " so it can be appended after the WHERE clause on the timestamp
            // column. It counts three kinds of rows: server-known rows marked dirty, server-known
            // rows marked deleted, and rows with no instance id that are not deleted. A row with
            // no instance id and DELETED = 1 matches none of these and is not counted.
            val activitySelection = buildString {
                append(" AND ")
                append("(")
                append("(")
                append("${ActivityTable.ACTIVITY_INSTANCE_ID} IS NOT NULL AND ${ActivityTable.DIRTY} = 1) ")
                append("OR ")
                append("(")
                append("${ActivityTable.ACTIVITY_INSTANCE_ID} IS NOT NULL AND ${ActivityTable.DELETED} = 1) ")
                append("OR ")
                append("(")
                append("${ActivityTable.ACTIVITY_INSTANCE_ID} IS NULL AND ${ActivityTable.DELETED} = 0)")
                append(")")
            }

            // Produces a single-row, single-column result holding the distinct _ID count of the
            // matching rows.
            val dirtyActivitiesQuery = SqlQueryBuilder()
                .selectCountDistinct(BaseColumns._ID)
                .addClause("FROM", ActivityTable.TABLE_NAME)
                .addClause("WHERE", ActivityTable.TIMESTAMP)
                .plus(activitySelection)
                .build()

            // cursor.use closes the cursor in every case. An empty cursor makes moveToFirst()
            // false, so hasChanges is false and no column is read.
            return SelectDatabaseOperation(dirtyActivitiesQuery).toSingle().map { cursor -> cursor.use { it.moveToFirst() && it.getInt(0) > 0 } }.flatMap { hasChanges ->
                if (hasChanges) {
                    // The Single returned by the send task becomes the worker's result.
                    sendPlanAndActivitySyncTask.sync()
                } else {
                    Logger.d("Nothing to sync - no dirty activities")
                    Single.just(0)
                }
            }
        } else {
            // Not logged in and no food tracker app installed, so there is nothing to sync
            return Single.just(0)
        }
    }

    /**
     * Besides this class's fields, it also sets networkDetector, syncBus and retrofitApiClient on
     * the base class. Each call creates a fresh SyncBus.
     */
    override fun inject() {
        val component = Injector.getApplicationComponent(context) as DaggerFitnessApplicationComponent
        networkDetector = component.createNetworkDetector()
        syncBus = SyncBus()
        retrofitApiClient = component.createRetrofitApiClient()
        sendPlanAndActivitySyncTask = component.createSendPlanAndActivitiesSyncTask()
        activityRepository = component.createActivityRepository()
        externalActionHandler = ExternalActionHandler().apply {
            // Throws NullPointerException with this message if the component returns a null
            // context.
            context = Preconditions.checkNotNull(component.applicationComponent.context(), "Cannot return null from a non-@Nullable component method")
            Preconditions.checkNotNull(component.applicationComponent.primaryColor(), "Cannot return null from a non-@Nullable component method")
            analyticsInteractor = component.createFirebaseAnalyticsInteractor()
        }
        userDetails = component.createUserDetails()
    }

    /**
     * Only users with coaching features may sync; getSyncTasks adds its own login or package check
     * on top of this.
     */
    override fun isSyncAllowed() = userDetails.hasCoachingFeatures()

    fun isDirtySync() = true

    override fun getSyncWorkerType() = syncType
}
