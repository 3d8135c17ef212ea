/*
 * Uploads heart rate sessions that are dirty and belong to already-synced activities of the active
 * user, then removes each sent session from the local table. call builds a SQL join over the
 * session and activity tables and runs it through SelectDatabaseOperation. It maps the cursor to
 * ActivityHeartRateSession objects and hands the list to SendHeartRateValuesAsPostRequests. That
 * class posts each session's serialized heart rates against its activity's remote id and passes
 * the per-session Singles to the requester. The outcome reaches the subscriber through
 * OnSuccessLogTime or OnSyncError.
 */
package velrato.android.activity_core.domain.sync.activityheartratesession

import velrato.android.activity_core.domain.api.activityheartratesession.request.ActivityHeartRateSessionApiRequestPost
import velrato.android.activity_core.domain.api.activityheartratesession.requestbody.ActivityHeartRateSessionJsonRequestBody
import velrato.android.activity_core.domain.api.activityheartratesession.requester.ActivityHeartRateSessionRequester
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activityheartratesession.ActivityHeartRateSessionDataMapper
import velrato.android.activity_core.domain.db.activityheartratesession.ActivityHeartRateSessionRepository
import velrato.android.activity_core.domain.db.activityheartratesession.ActivityHeartRateSessionTable
import velrato.android.activity_core.domain.model.activityheartratesession.ActivityHeartRateSession
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import rx.Single
import rx.SingleSubscriber
import rx.functions.Func1
import javax.inject.Inject

class SendUnSyncedActivityHeartRateSession @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject
    lateinit var activityHeartRateSessionRepository: ActivityHeartRateSessionRepository

    @Inject
    lateinit var activityHeartRateSessionRequester: ActivityHeartRateSessionRequester

    @Inject
    lateinit var dataMapper: ActivityHeartRateSessionDataMapper

    @Inject
    lateinit var userDetails: UserDetails

    override fun call(singleSubscriber: SingleSubscriber<in Any>) {
        val onSuccess = OnSuccessLogTime<Any>(singleSubscriber, "unsynced activity heart rate values synced")
        val onError = OnSyncError(singleSubscriber)

        // Read once per call, so only sessions of activities owned by the user who is active at
        // subscription time are picked up.
        val activeUserId = userDetails.activeUserId
        val activityJoin = activityHeartRateSessionRepository.buildJoinCondition()

        val query = SqlQueryBuilder().run {
            // The activity's local and remote ids are pulled in under the aliases
            // activity_local_id and activity_remote_id, next to the session's own ID column.
            select(
                    ActivityHeartRateSessionTable.TABLE_NAME + "." + ActivityHeartRateSessionTable.ID,
                    ActivityTable.TABLE + "." + ActivityTable.ID + " as activity_local_id",
                    ActivityTable.TABLE + "." + ActivityTable.REMOTE_ID + " as activity_remote_id",
                    ActivityHeartRateSessionTable.TABLE_NAME + "." + ActivityHeartRateSessionTable.HEART_RATE_VALUES,
                    ActivityHeartRateSessionTable.TABLE_NAME + "." + ActivityHeartRateSessionTable.DIRTY
            )
            addClause("FROM", ActivityHeartRateSessionTable.TABLE_NAME)
            // Although this is written as a LEFT JOIN, the WHERE conditions on the activity's
            // REMOTE_ID and USER_ID drop any session with no matching activity row, because those
            // columns are NULL for such a session.
            addCondition("LEFT JOIN", ActivityTable.TABLE)
            addCondition("ON", activityJoin)
            addCondition("WHERE", ActivityHeartRateSessionTable.TABLE_NAME + "." + ActivityHeartRateSessionTable.DIRTY)
            whereEquals(1)
            // A session is sent only once its activity has a remote id from the server; until then
            // it stays dirty and is picked up again on a later sync.
            addCondition("AND", ActivityTable.TABLE + "." + ActivityTable.REMOTE_ID)
            whereNotNull()
            addCondition("AND", ActivityTable.TABLE + "." + ActivityTable.USER_ID)
            whereEquals(activeUserId)
            build()
        }

        SelectDatabaseOperation(query).toSingle()
                .map(MapCursorToEntitiesFunction(activityHeartRateSessionRepository.mapper))
                .flatMap(SendHeartRateValuesAsPostRequests())
                .subscribe(onSuccess, onError)
    }

    inner class SendHeartRateValuesAsPostRequests : Func1<List<ActivityHeartRateSession>, Single<Number>> {
        override fun call(sessions: List<ActivityHeartRateSession>): Single<Number> {
            val singles : MutableList<Single<Int>> = ArrayList(sessions.size)

            for (activityHeartRateSession in sessions) {
                // The session's stored heart rate values are turned into JSON by the requester's
                // parser before being put into the request body.
                val heartRateJson = activityHeartRateSessionRequester
                        .heartRateJsonParser
                        .serializeHeartRates(activityHeartRateSession.heartRateValues)

                // The !! relies on the query's non-null REMOTE_ID filter reaching activityRemoteId
                // through the mapper.
                val fields = ActivityHeartRateSessionJsonRequestBody(activityHeartRateSession.activityRemoteId!!, heartRateJson)
                val single = activityHeartRateSessionRequester
                        .executeApiRequest(ActivityHeartRateSessionApiRequestPost(fields))
                        .flatMap { dataMapper.deleteSession(activityHeartRateSession) }
                        // A fatal HTTP error removes the local session, any other error is ignored
                        .onErrorResumeNext {
                            if (it is HttpError && it.isNotFoundOrTooManyRequests) {
                                dataMapper.deleteSession(activityHeartRateSession)
                            } else {
                                Single.just(0)
                            }
                        }

                singles.add(single)
            }

            return activityHeartRateSessionRequester.executeMultipleRequests(singles)
        }

    }
}
