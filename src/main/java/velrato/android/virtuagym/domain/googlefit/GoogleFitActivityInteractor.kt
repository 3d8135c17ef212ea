/*
 * Reads Google Fit history one day at a time, from the day of the last sync (or today) up to today
 * and never more than about 30 days back, and replaces the Google Fit activities stored for each
 * day with freshly mapped ones. storeGoogleFitDataAsActivities builds one aggregated read request
 * per day and chains each result into replaceGoogleFitActivitiesForDay. That method converts the
 * buckets with convertBucketsToActivities, orders them with applyOrderForDay, deletes the day's
 * old Google Fit rows and inserts the new ones. historyClient is set at the start of each sync and
 * used by every day's request. A successful day updates lastSync, and a failed read disables the
 * connection.
 */
package velrato.android.virtuagym.domain.googlefit

import velrato.android.activity_core.domain.db.activity.operation.DeleteActivitiesByLocalId
import android.Manifest
import com.belvevia.certificatetransparency.ViewRxDataHelpers
import com.google.android.gms.fitness.HistoryClient
import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.common.data.Language
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.presentation.permission.PermissionChecker
import velrato.android.logging.Logger
import velrato.android.virtuagym.domain.model.connection.googlefit.GoogleFit
import velrato.android.virtuagym.domain.model.connection.googlefit.GoogleFitActivityMapper
import velrato.android.virtuagym.domain.model.connection.googlefit.GoogleFitActivityTypes
import rx.Single
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Syncs Google Fit history into stored activities, with all collaborators field-injected;
 * storeGoogleFitDataAsActivities is the entry point and the private methods form its per-day
 * pipeline.
 */
class GoogleFitActivityInteractor @Inject constructor() {

    @Inject
    lateinit var googleFitClient: GoogleFitClient

    @Inject
    lateinit var googleFit: GoogleFit

    @Inject
    lateinit var googleFitActivityMapper: GoogleFitActivityMapper

    @Inject
    lateinit var permissionChecker: PermissionChecker

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var activityRepository: ActivityRepository

    /**
     * Assigned at the start of each storeGoogleFitDataAsActivities call before any read request
     * uses it; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var historyClient: HistoryClient

    /**
     * The emitted number is always 0, both on the early returns and after all days finish, so
     * callers can't use it as a count of activities.
     */
    fun storeGoogleFitDataAsActivities(): Single<Number> {
        if (!googleFit.isConnectionEnabled()) return Single.just(0)

        // A null client means the account lacks the needed scopes; disabling the connection makes
        // later calls stop at the isConnectionEnabled check.
        historyClient = googleFitClient.createHistoryClient() ?: run {
            Logger.d("Google Fit Activity History client - user account not authorized for scopes")
            googleFit.disableConnection()
            return Single.just(0)
        }

        val lastSync = googleFit.lastSync
        // A lastSync of zero or less is treated as never synced, so the sync starts at the
        // beginning of today.
        val startOfDayMillis =
            (if (lastSync.getMillis() <= 0L) Timestamp.now() else lastSync).startOfDay().getMillis()
        var lastSeenStepCountTimestamp = Timestamp.fromMillis(startOfDayMillis)
        // The end of today is the loop's upper bound, so today is always included.
        val nowTimestamp = Timestamp.now().endOfDay()

        // Don't go back further than 30 days
        if (lastSeenStepCountTimestamp.daysDistance(nowTimestamp) > 30) {
            // When daysDistance reports more than 30, the start is moved to the start of the day
            // 30 calendar days before the end of today, e.g. a lastSync 45 days ago is cut back to
            // 30 days.
            lastSeenStepCountTimestamp = Timestamp.fromMillis(nowTimestamp.toCalendar().run {
                this.add(Calendar.DAY_OF_YEAR, -30)
                this.timeInMillis
            }).startOfDay()
        }

        val singles = mutableListOf<Single<Unit>>()

        var timestamp = lastSeenStepCountTimestamp.startOfDay()
        // do-while runs the body at least once, so a sync that starts today still reads today.
        do {
            // Copied into a val so each flatMap lambda keeps its own day, since timestamp is
            // reassigned further down.
            val day = timestamp
            // Each request covers one whole day and buckets data by activity segment (segments of
            // at least 1 second). Steps come from the estimated_steps stream; calories and
            // activity segments are always aggregated.
            val readRequest = DataReadRequest.Builder()
                .apply {
                    // Distance is only requested when coarse location permission is granted.
                    if (permissionChecker.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        aggregate(DataType.TYPE_DISTANCE_DELTA)
                    }
                }
                .aggregate(
                    DataSource.Builder()
                        .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                        .setType(DataSource.TYPE_DERIVED)
                        .setStreamName("estimated_steps")
                        .setAppPackageName("com.google.android.gms")
                        .build()
                )
                .aggregate(DataType.TYPE_CALORIES_EXPENDED)
                .aggregate(DataType.TYPE_ACTIVITY_SEGMENT)
                .bucketByActivitySegment(1, TimeUnit.SECONDS)
                .setTimeRange(
                    day.startOfDay().getMillis(),
                    day.endOfDay().getMillis(),
                    TimeUnit.MILLISECONDS
                )
                .build()

            singles += googleFitClient
                .executeReadRequest(historyClient, readRequest)
                .flatMap { replaceGoogleFitActivitiesForDay(day, it) }

            // Advances one calendar day through Calendar and renormalises to the start of day. If
            // the start was yesterday, the loop reads yesterday and today, then stops because the
            // next start is past the end of today.
            timestamp = timestamp.toCalendar().run {
                this.add(Calendar.DAY_OF_YEAR, 1)
                Timestamp.fromMillis(this.timeInMillis).startOfDay()
            }
        } while (timestamp.getMillis() < nowTimestamp.endOfDay().getMillis())

        // All per-day Singles are combined, and the combined result is replaced by 0.
        return ViewRxDataHelpers.zipAll(singles)
            .map { 0 }
    }

    /**
     * On a successful read, the day's existing Google Fit activities are looked up first, then the
     * new ones are converted and ordered, and only then are the old ones deleted. lastSync is set
     * to now after each successful day, so it ends at the time the last day completed.
     */
    private fun replaceGoogleFitActivitiesForDay(day: Timestamp, result: GoogleFitReadResult): Single<Unit> {
        return if (result.status.isSuccess) {
            activityRepository.findByExternalOriginForDay(
                ExternalOrigin.GOOGLE_FIT.technicalName,
                day,
                userDetails.getActiveUserId()
            )
                .flatMap { existingActivities ->
                    applyOrderForDay(convertBucketsToActivities(result.buckets))
                        .flatMap { activities ->
                            // Replaces the day's Google Fit rows: the existing ones are deleted by
                            // local id, then the new ones are inserted.
                            DeleteActivitiesByLocalId(existingActivities).toSingle()
                                .flatMap { activityDataMapper.insertActivities(activities) }
                        }
                }
                .map { googleFit.lastSync = Timestamp.now() }
        } else {
            // A failed read does not touch stored activities; it disables the connection and emits
            // Unit.
            Single.just(0).map {
                googleFit.disableConnection()
            }
        }
    }

    /**
     * New activities get orders after the highest existing order for the day. For example, with a
     * maximum of 4 and three new activities they become 5, 6 and 7; with no existing activities
     * they become 1, 2 and 3. An empty list, or a first activity with a null plannedFor, is
     * returned unchanged. This runs before the old Google Fit rows are deleted, so the maximum is
     * taken while those rows are still stored.
     */
    private fun applyOrderForDay(externalActivities: List<Activity>): Single<List<Activity>> {
        val firstActivity = externalActivities.firstOrNull()
        val day = firstActivity?.plannedFor ?: return Single.just(externalActivities)
        val userId = userDetails.getActiveUserId().toLong()
        return activityRepository.findAllForDay(userId, day)
            .map { existingActivities ->
                val maxOrder = existingActivities.maxByOrNull { it.order }?.order ?: 0

                val indexedMap = externalActivities.mapIndexed { index, activity ->
                    activity to maxOrder + index + 1
                }

                // Mutate the list and only return those with a newly assigned order property
                indexedMap.mapNotNull { activityToOrder ->
                    activityToOrder.first.order = activityToOrder.second

                    // An activity is dropped only when its assigned order is 0, which needs a
                    // negative maximum, e.g. -1 at index 0.
                    activityToOrder.first.takeIf { activityToOrder.second != 0 }
                }
            }
    }

    /**
     * Buckets the mapper can't turn into an activity are dropped. Only the first activity with the
     * walking definition id receives the extra steps; if there is none, the list is returned with
     * steps untouched.
     */
    private fun convertBucketsToActivities(buckets: List<Bucket>): List<Activity> {
        val activities = buckets
            .mapNotNull { bucket ->
                googleFitActivityMapper.mapBucketToActivity(bucket)
            }

        activities.firstOrNull {
            it.definitionRemoteId == GoogleFitActivityTypes.ACTIVITY_WALKING.virtuagymActDefId.toLong()
        }?.let { walkingActivity ->

            // Steps of the other buckets are added to the walking activity
            var extraSteps = 0

            // Every bucket is scanned, not only the ones that produced an activity.
            buckets.forEach { bucket ->

                var showSteps = false
                var stepsInBucket = 0

                // Within a bucket, each data point overwrites showSteps and stepsInBucket, so the
                // last summary point and the last step point decide.
                bucket.dataSets.forEach { dataSet ->
                    if ("com.google.activity.summary" == dataSet.dataType.name) {
                        dataSet.dataPoints.forEach { dp ->
                            val activityType = dp.getValue(Field.FIELD_ACTIVITY).asInt()
                            // Only count the steps of buckets with activity type 0, 3 or 4
                            showSteps = listOf(0, 3, 4).contains(activityType)
                        }
                    }
                    if ("com.google.step_count.delta" == dataSet.dataType.name)
                        dataSet.dataPoints.forEach { dp ->
                            stepsInBucket = dp.getValue(Field.FIELD_STEPS)?.asInt() ?: 0
                        }
                }

                // A bucket with no summary data point keeps showSteps false and adds no steps.
                if (!showSteps) stepsInBucket = 0

                extraSteps += stepsInBucket

            }

            // For example, a walking activity with 1000 steps plus qualifying buckets of 200 and
            // 300 steps ends with 1500; a null step count starts from 0.
            val newSteps = (walkingActivity.steps ?: 0) + extraSteps

            Logger.d("Old steps : ${walkingActivity.steps ?: 0}")
            Logger.d("Extra steps $extraSteps")
            Logger.d("New steps $newSteps")

            walkingActivity.steps = newSteps
        }

        // Debug dump of every bucket, data set and data point; it has no effect on the returned
        // list.
        buckets.forEach { bucket ->
            Logger.d("______________New bucket_______________")
            Logger.d("\tActivity: "
                + bucket.activity)

            bucket.dataSets.forEach { dataSet ->
                Logger.d("\t___________")
                Logger.d("\tData type: "
                    + dataSet.dataType.name)
                val locale = Language.getDefaultSupportedLocale()
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale)

                if (dataSet.dataPoints.isEmpty()) {
                    Logger.d("\tNo data points")
                } else {
                    dataSet.dataPoints.forEach { dataPoint ->
                        Logger.d("\tData point:")
                        Logger.d("\t\tType: "
                            + dataPoint.dataType.name)
                        Logger.d(
                            "\t\tStart: "
                                +
                                dateFormat.format(
                                    dataPoint.getStartTime(
                                        TimeUnit.MILLISECONDS
                                    )
                                )
                        )
                        Logger.d(
                            "\t\tEnd: "
                                +
                                dateFormat.format(
                                    dataPoint.getEndTime(
                                        TimeUnit.MILLISECONDS
                                    )
                                )
                        )
                        val dataPointType = dataPoint.dataType
                        dataPointType.fields.forEach { field ->
                            var fieldValue = dataPoint.getValue(field).toString()
                            // The logged activity value gets the name of the
                            // GoogleFitActivityTypes entry whose googleFitId equals it, if any.
                            if (field.name == "activity") {
                                val activityType =
                                    GoogleFitActivityTypes.values()
                                        .find { act ->
                                            fieldValue?.toIntOrNull()
                                                ?.equals(act.googleFitId) ?: false
                                        }
                                if (activityType != null) {
                                    fieldValue += " (${activityType.name})"
                                }
                            }
                            if (field.name == "duration") {
                                // The duration field's text is parsed as milliseconds;
                                // String.toLong throws NumberFormatException if it is not a whole
                                // number.
                                val duration = Duration(fieldValue.toLong(), TimeUnit.MILLISECONDS)
                                fieldValue = "${duration.totalMinutes}m${duration.seconds}s"
                            }
                            Logger.d("\t\tField: ${field.name} Value: $fieldValue")
                        }
                    }
                }
            }

            Logger.d("_____________________________")
        }

        // Returns the same mapped objects, with only the walking activity's steps possibly
        // changed.
        return activities
    }

    companion object
}
