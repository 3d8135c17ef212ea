/*
 * Fetches every activity from the Activity API since the ACTIVITY sync timestamp, 500 per page,
 * and maps the JSON models to Activity objects. It also turns an Activity into the body used to
 * save it. getAllByPagination starts getNextPages, which recurses page by page through
 * getActivitiesPage and fetchActivityResponse, appending each page's models to one shared mutable
 * list. The injected mapper and activityCoreApiClient must be set before any fetch.
 */
package velrato.android.activity_core.domain.api.activity.requester

import com.belvevia.certificatetransparency.ViewRxDataHelpers

import velrato.android.activity_core.domain.api.ActivityCoreApiClient
import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityJsonModel
import velrato.android.activity_core.domain.api.activity.requestbody.ActivityJsonRequestBody
import velrato.android.activity_core.domain.api.activity.response.ActivityGetResponse
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.logging.Logger

import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

import retrofit2.Response

/**
 * Fetches activities for a user from the Activity API.
 */
open class ActivityRequester @Inject constructor() : ApiRequester() {

    @Inject
    internal lateinit var mapper: ActivityMapper

    @Inject
    internal lateinit var userDetails: UserDetails

    @Inject
    internal lateinit var activityCoreApiClient: ActivityCoreApiClient

    open suspend fun fetchActivityResponse(page: Int, maxResults: Int): Response<ActivityGetResponse> {
        // The sync timestamp is read again on each page and sent in seconds.
        val timestamp = CommonSyncTimestampTracker.getTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY).toSeconds()
        return activityCoreApiClient.activityApi.get(
            timestamp = timestamp,
            maxResults = maxResults,
            page = page
        )
    }

    private suspend fun getActivitiesPage(page: Int): Pair<List<ActivityJsonModel>, Boolean> {
        try {
            // A failed response or an empty body turns into an empty page with no more pages, which
            // ends pagination; an exception does so only on the first page.
            val response = fetchActivityResponse(page, maxResults = 500)
            if (response.isSuccessful) {
                response.body()?.let {
                    // A full page means more pages may follow
                    return Pair(
                        it.result,
                        it.result_count == 500
                    )
                }
            }
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so a cancelled coroutine is neither logged nor turned into
            // an empty page.
            if (throwable is CancellationException) throw throwable
            Logger.recordException(throwable)
            // On a later page the exception leaves getAllByPagination, so the caller gets no list
            // at all, not even the pages already gathered.
            if (page > 1) throw throwable
        }
        return Pair(emptyList(), false)
    }

    suspend fun getAllByPagination(): List<Activity> {
        val responses = getNextPages(mutableListOf(), 1)
        // More than 500 models means more than one full page. In that case they are cut into
        // chunks of 100, each chunk is mapped with mapJsonModels through
        // ViewRxDataHelpers.mapSkippingNulls, and the results are flattened. For example, 1,234
        // models give 13 chunks, the last holding 34. Exactly 500 models take the direct path.
        return if (responses.size > 500) {
            val chunkedResponse = responses.chunked(100)
            ViewRxDataHelpers.mapSkippingNulls(chunkedResponse) { mapper.mapJsonModels(it) }.flatten()
        } else {
            mapper.mapJsonModels(responses)
        }
    }

    /**
     * Each page adds one level of recursion, and pages are appended in page order. The recursion
     * stops at the first page reported as having no more, so a server that keeps returning exactly
     * 500 keeps it going.
     */
    private suspend fun getNextPages(activities: MutableList<ActivityJsonModel>, page: Int): List<ActivityJsonModel> {
        val (activitiesJsonModel, hasMore) = getActivitiesPage(page)
        activities.addAll(activitiesJsonModel)

        return if (!hasMore) {
            activities
        } else getNextPages(activities, page + 1)
    }

    /**
     * Create the request body for a POST/PUT request consisting of the [Activity].
     */
    fun toRequestBody(activity: Activity): ActivityJsonRequestBody {
        return with(activity) {
            // Arguments are passed by name, so their order here does not depend on the
            // constructor's parameter order.
            ActivityJsonRequestBody(
                definitionIdRemoteId = definitionRemoteId,
                instanceRemoteId = remoteId,
                userId = userId,
                planDefinitionRemoteId = planDefinitionRemoteId,
                planInstanceRemoteId = planInstanceRemoteId,
                planDayIndex = planDayIndex,
                order = order,
                plannedFor = plannedFor,
                modified = modified,
                done = isDone,
                kcal = kcal,
                duration = duration,
                distance = distance,
                speed = speed,
                setType = setType,
                sets = sets,
                steps = steps,
                restPeriodAfterExercise = restPeriodAfterExercise,
                externalActivityId = externalActivityId,
                externalOrigin = externalOrigin,
                clientId = clientId,
                linkedToNextInOrder = linkedToNextInOrder,
                workoutNote = workoutNote ?: "",
                personalNote = personalNote ?: "",
                originalActivityInstanceId = originalActivityInstanceId
            )
        }
    }

    companion object

    /** Body of a POST or PUT of the activity; notes go out as empty text when there are none. */
    fun getRequestBody(activity: Activity) = with(activity) {
        // These arguments are positional and must follow ActivityJsonRequestBody's constructor
        // order exactly. Neighbouring parameters such as userId, planDefinitionRemoteId and
        // planInstanceRemoteId share the type Long?, so a swap would still compile. With the order
        // kept, the result matches toRequestBody.
        ActivityJsonRequestBody(definitionRemoteId, remoteId, userId, planDefinitionRemoteId, planInstanceRemoteId, planDayIndex,
            order, plannedFor, modified, isDone, kcal, duration, distance, speed, setType, sets, steps, restPeriodAfterExercise,
            externalActivityId, externalOrigin, clientId, linkedToNextInOrder, workoutNote ?: "", personalNote ?: "",
            originalActivityInstanceId)
    }
}
