/*
 * Uploads locally stored activities to the server and records the id the server assigns to each
 * one. When a Single built on this OnSubscribe is subscribed, call queries the activity table
 * through the repository. SendActivitiesAsPostRequests then turns each activity into a POST
 * request, and UpdateLocalActivityWithRemoteId writes the returned id back or deletes the row. The
 * per-activity Singles are handed together to the requester, and the combined result or error
 * reaches the subscriber through OnSuccessLogTime or OnSyncError.
 */
package velrato.android.activity_core.domain.sync.activity

import android.content.ContentValues
import velrato.android.activity_core.domain.api.activity.request.ActivityApiRequestPost
import velrato.android.activity_core.domain.api.activity.requester.ActivityRequester
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.logging.Logger
import org.json.JSONException
import org.json.JSONObject
import rx.Single
import rx.SingleSubscriber
import rx.functions.Func1
import javax.inject.Inject

class SendUnSyncedActivities @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject
    lateinit var activityRepository: ActivityRepository

    @Inject
    lateinit var activityRequester: ActivityRequester

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    override fun call(singleSubscriber: SingleSubscriber<in Any>) {
        val onSuccess = OnSuccessLogTime<Any>(singleSubscriber, "unsynced activities synced")
        val onError = OnSyncError(singleSubscriber)

        // Rows whose DELETED column is not 0 and rows with a null TIMESTAMP are left out of the
        // upload.
        val query = SqlQueryBuilder().run {
            addClause("FROM", ActivityTable.TABLE)
            addCondition("WHERE", ActivityTable.REMOTE_ID)
            addCondition("AND", ActivityTable.DELETED)
            whereEquals(0)
            addCondition("AND", ActivityTable.TIMESTAMP)
            whereNotNull()
            build()
        }

        activityRepository
                .getActivities(query)
                .flatMap(SendActivitiesAsPostRequests())
                .subscribe(onSuccess, onError)
    }

    inner class SendActivitiesAsPostRequests : Func1<List<Activity>, Single<Number>> {
        override fun call(activities: List<Activity>): Single<Number> {
            // Sized for one Single per activity; an empty query result gives an empty list of
            // Singles.
            val singles : MutableList<Single<Int>> = ArrayList(activities.size)

            for (activity in activities) {
                val singleParameters = activityRequester.getRequestBody(activity)

                // onErrorResumeNext sits after flatMap, so it also catches failures of the local
                // write, including the invalid-id error raised in UpdateLocalActivityWithRemoteId.
                // Such non-HTTP errors resolve to 0 and leave the row as it was for a later sync.
                val single = activityRequester
                        .executeApiRequest(ActivityApiRequestPost(singleParameters))
                        .flatMap(UpdateLocalActivityWithRemoteId(activity))
                        // A fatal HTTP error removes the local activity, any other error is ignored
                        .onErrorResumeNext { if (it is HttpError && it.isNotFoundOrTooManyRequests) {
                            activityDataMapper.deleteActivity(activity)
                        } else {
                            Single.just(0)
                        }}

                singles.add(single)
            }

            return activityRequester.executeMultipleRequests(singles)
        }
    }

    inner class UpdateLocalActivityWithRemoteId(val activity: Activity) : Func1<ApiResponse, Single<Int>> {
        override fun call(response: ApiResponse): Single<Int> {
            // Stays null if the body is not valid JSON or lacks result.act_inst_id, since
            // getJSONObject and getLong throw JSONException, which is logged here rather than
            // rethrown.
            var remoteActivityId: Long? = null
            try {
                val json = response.body
                Logger.writeLog(response.url, "Request URL")
                Logger.writeLog(json, "Response JSON")
                val jsonResponse = JSONObject(json)
                remoteActivityId = jsonResponse.getJSONObject("result").getLong("act_inst_id")
            } catch (e: JSONException) {
                Logger.logMessage("Parse error : " + response.body)
                Logger.recordException(e)
            }

            // A response that could not be parsed deletes the local activity outright, unlike a
            // non-positive id.
            return remoteActivityId
                    ?.let {
                        // For example, an act_inst_id of 0 or -5 gives an error Single, which the
                        // caller's handler turns into 0, so the row still has no remote id.
                        if (it <= 0) {
                            Single.error(Throwable("Invalid activity remote id : " + remoteActivityId!!))
                        } else {
                            // A positive id such as 812 is stored as REMOTE_ID and DIRTY is
                            // cleared to 0, marking the row as matching the server.
                            val values = ContentValues().apply {
                                put(ActivityTable.REMOTE_ID, remoteActivityId)
                                put(ActivityTable.DIRTY, 0)
                            }

                            activityDataMapper.updateActivityValues(activity, values)
                        }
                    }
                    ?: activityDataMapper.deleteActivity(activity)

        }
    }
}
