/*
 * Reads, fetches and stores heart-rate sessions tied to activities, and prepares activities that
 * come from a heart-rate measurement. Graph data is read from the local session store first; if
 * none is found, it is requested from the API, through the coach-client requester when the user
 * has coaching features. A fetched session is inserted locally before it is mapped to graph
 * entries. The two Func1 inner classes are Rx steps: one supplies a fresh activity when none is
 * given, the other fills in its metadata. save inserts any unsaved activity, then a dirty session,
 * then refreshes calories.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measurement.model

import velrato.android.activity_core.domain.api.activityheartratesession.requester.ActivityHeartRateSessionRequester
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.operation.InsertActivities
import velrato.android.activity_core.domain.db.activityheartratesession.ActivityHeartRateSessionDataMapper
import velrato.android.activity_core.domain.db.activityheartratesession.ActivityHeartRateSessionRepository
import velrato.android.activity_core.domain.db.activityheartratesession.operation.InsertActivityHeartRates
import velrato.android.activity_core.domain.model.activity.ActivityFactory
import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.activity_core.domain.model.activityheartratesession.ActivityHeartRateSession
import velrato.android.activity_core.domain.model.activityheartratesession.ActivityHeartRateSessionMapper
import velrato.android.activity_core.domain.model.activityheartratesession.HeartRate
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoInteractor
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoRepository
import velrato.android.coaching.domain.api.client.requester.CoachClientActivityHeartRateSessionRequester
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.presentation.progress.detail.model.graph.GraphEntry
import velrato.android.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx1.await
import kotlinx.coroutines.withContext
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.schedulers.Schedulers
import javax.inject.Inject

/**
 * All collaborators arrive by member injection as lateinit fields, so calling any method before
 * injection throws UninitializedPropertyAccessException.
 */
class HeartRateMeasurementModel @Inject constructor() {
    @Inject lateinit var activityInfoRepository: ActivityInfoRepository
    @Inject lateinit var activityHeartRateSessionRepository: ActivityHeartRateSessionRepository
    @Inject lateinit var heartRateMapper: ActivityHeartRateSessionMapper
    @Inject lateinit var heartRateDataMapper: ActivityHeartRateSessionDataMapper
    @Inject lateinit var activityFactory: ActivityFactory
    @Inject lateinit var activityDataMapper: ActivityDataMapper
    @Inject lateinit var activityInfoInteractor: ActivityInfoInteractor
    @Inject lateinit var activityCalorieCalculator: ActivityCalorieCalculator
    @Inject lateinit var heartRateRequester: ActivityHeartRateSessionRequester
    @Inject lateinit var coachClientHeartRateRequester: CoachClientActivityHeartRateSessionRequester
    @Inject lateinit var coachClientRepository: CoachClientRepository
    @Inject lateinit var userDetails: UserDetails

    /**
     * A null input makes this build an ActivityInfo for the given definition at the current time,
     * with its duration reset to Duration.EMPTY, and deliver it on the main thread. A non-null
     * input passes through unchanged.
     */
    inner class PassOrCreateActivity(
        val activityDefinitionRemoteId: Long
    ) : Func1<ActivityInfo?, Single<ActivityInfo>> {
        override fun call(activityInfo: ActivityInfo?): Single<ActivityInfo> {
            return if (activityInfo == null) {
                activityFactory.getActivityInfoForDay(activityDefinitionRemoteId, Timestamp.FACTORY.now())
                    .map { activityInfo -> activityInfo.activity!!.duration = Duration.EMPTY; activityInfo }
                    .observeOn(AndroidSchedulers.mainThread())
            } else {
                Single.just(activityInfo)
            }
        }
    }

    inner class SetActivityMetaData(
        private val duration: Duration?,
        private val externalOrigin: ExternalOrigin
    ) : Func1<ActivityInfo, ActivityInfo> {
        /**
         * Mutates the passed ActivityInfo in place and returns the same object. The duration given
         * to the constructor must be non-null, or the !! throws. Duration is assigned before
         * calculateCalories receives activityInfo, so the calculation sees the new duration.
         * touch() is called after each of the first three changes, and markDone() comes last.
         */
        override fun call(activityInfo: ActivityInfo): ActivityInfo {
            val activity = activityInfo.activity!!
            activity.duration = this.duration!!
            activity.kcal = activityCalorieCalculator.calculateCalories(activityInfo)
            activity.touch()
            activity.externalOrigin = this.externalOrigin
            activity.touch()
            activity.externalActivityId = "heart_rate"
            activity.touch()
            activity.markDone()
            return activityInfo
        }
    }

    private suspend fun getGraphEntriesFromApi(activityInfo: ActivityInfo): List<GraphEntry> {
        // Any failure is logged and swallowed, and the caller then gets an empty list instead of
        // an error.
        val heartRateSession: ActivityHeartRateSession? = try {
            if (userDetails.hasCoachingFeatures()) {
                getHeartRateSessionForCoachClient(activityInfo)
            } else {
                requestHeartRateSession(activityInfo)
            }
        } catch (e: Throwable) {
            Logger.recordException(e)
            null
        }

        // Inserting the fetched session lets the next loadGraphEntries call find it in the
        // database instead of calling the API again.
        return if (heartRateSession != null) {
            val heartRateToSave = listOf(heartRateSession)
            val insertActivity = InsertActivityHeartRates(heartRateToSave)
            insertActivity.execute()
            convertToGraphEntry(heartRateSession)
        } else emptyList()
    }

    suspend fun loadGraphEntries(activityInfo: ActivityInfo): List<GraphEntry> {
        // Runs on the IO dispatcher. Both the activity and its localId must be non-null. If
        // several sessions exist for the activity, only the first is used.
        return withContext(Dispatchers.IO) {
            val activityId = activityInfo.activity!!.localId!!

            val heartRateSession = activityHeartRateSessionRepository.findByActivity(activityId).firstOrNull()

            if (heartRateSession != null) {
                Logger.d("Got heart rate session from db")
                convertToGraphEntry(heartRateSession)
            } else {
                Logger.d("Got heart rate session from api")
                getGraphEntriesFromApi(activityInfo)
            }
        }
    }

    private fun convertToGraphEntry(heartRateSession: ActivityHeartRateSession): List<GraphEntry> {
        return heartRateMapper.toGraphEntries(heartRateSession.heartRateValues)
    }

    /**
     * Both localId and remoteId must be set. An activity that was never synced throws here, and
     * getGraphEntriesFromApi catches the error.
     */
    private suspend fun requestHeartRateSession(activityInfo: ActivityInfo): ActivityHeartRateSession? {
        val activity = activityInfo.activity!!
        return heartRateRequester.loadHeartRateSession(activity.localId!!, activity.remoteId!!)
    }

    private suspend fun getHeartRateSessionForCoachClient(
        activityInfo: ActivityInfo
    ): ActivityHeartRateSession? {
        // With no selected coach client, this returns null without making a request, which leads
        // to an empty graph.
        val selectedCoachClient = coachClientRepository.findSelectedAsync() ?: return null
        val activity = activityInfo.activity!!

        return coachClientHeartRateRequester.loadHeartRateSession(
            activity.localId!!,
            activity.remoteId!!,
            selectedCoachClient
        )
    }

    /**
     * activityId must not be null. The lookup runs on the io scheduler, and results are observed
     * on the main thread.
     */
    fun getActivityInfo(activityId: Long?): Single<ActivityInfo> {
        return activityInfoRepository.findByLocalId(activityId!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    suspend fun save(activityInfo: ActivityInfo, heartRates: List<HeartRate>) {
        val activity = activityInfo.activity!!
        // The session built below reads activity.localId only after this insert has run.
        if (activity.localId == null) {
            InsertActivities(listOf(activity)).execute()
        }

        // A null localId marks the session as a new row. dirty = true flags it as locally changed.
        val session = ActivityHeartRateSession(
            localId = null,
            activityLocalId = activity.localId,
            activityRemoteId = activity.remoteId,
            heartRateValues = heartRates,
            dirty = true
        )

        val insertAction = InsertActivityHeartRates(listOf(session))
        insertAction.execute()

        // Calories are updated only after the session has been inserted. await suspends until the
        // Rx result arrives and rethrows any error to the caller.
        activityInfoInteractor.updateActivityCalories(activityInfo).await()
    }
}
