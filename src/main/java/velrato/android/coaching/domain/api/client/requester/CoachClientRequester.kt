/*
 * Downloads every coach client page by page from the coach API and maps the collected JSON models
 * to CoachClient objects. Each request reuses the cursor returned by the previous page, and the
 * loop runs until the server reports no results remaining or gives no next page. A thrown
 * exception or an unsuccessful response ends the loop. The whole call then throws with that
 * message, and pages already collected are dropped.
 */
package velrato.android.coaching.domain.api.client.requester

import velrato.android.coaching.domain.api.CoachApiClient
import velrato.android.coaching.domain.api.client.response.CoachClientGetResponse
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.coaching.domain.api.client.jsonmodel.CoachClientJsonModel
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.common.data.api.requester.ApiRequester
import javax.inject.Inject
import retrofit2.Response

class CoachClientRequester @Inject constructor() : ApiRequester() {

    @Inject lateinit var mapper: CoachClientMapper

    @Inject lateinit var coachApiClient: CoachApiClient

    /**
     * Gets all clients through pagination.
     *
     * @return A list containing all clients, mapped from their JSON models
     */
    suspend fun getAllByPagination(clientId: Long, limit: Int): List<CoachClient> {
        val results: MutableList<CoachClientJsonModel> = ArrayList()

        // Pagination Parameters
        var stopPagination = false
        var nextPage: String? = null
        // A non-null value marks a failure. The loop condition and the check after the loop both
        // read it.
        var errorMessage: String? = null

        while (!stopPagination && (errorMessage == null)) {
            val response: Response<CoachClientGetResponse>

            try {
                // The first request sends a null cursor. clientId fills two argument positions in
                // every request.
                response = coachApiClient.coachClientApi.get(
                    clientId,
                    limit,
                    CLUBS_PER_CLIENT,
                    clientId,
                    nextPage
                )
            } catch (e: Throwable) {
                errorMessage = e.message ?: "Pagination Error - Coach Client"
                // Skips response handling. The loop condition then sees the error and exits.
                continue
            }

            try {
                if (response.isSuccessful && response.body() != null) {
                    val apiResponse: CoachClientGetResponse = response.body()!!

                    // Collect the results of this page
                    results.addAll(apiResponse.result)

                    // Determine if we can keep on with the pagination
                    if (apiResponse.status.results_remaining > 0 && !apiResponse.status.next_page.isNullOrEmpty()) {
                        // Paging continues only when results_remaining is positive and next_page
                        // is non-empty. For example, results_remaining 3 with an empty next_page
                        // stops here, because keeping the old cursor would request the same page
                        // again.
                        nextPage = apiResponse.status.next_page!!
                    } else {
                        stopPagination = true
                    }
                } else {
                    // A non-2xx response or a missing body records the HTTP status message as the
                    // error.
                    errorMessage = response.message()
                }
            } catch (e: Throwable) {
                errorMessage = e.message ?: "Pagination Error - Coach Client"
            }
        }

        if (errorMessage != null) {
            // Thrown as a plain Throwable that carries only the message, so the original exception
            // type and stack trace are lost to callers.
            throw Throwable(errorMessage)
        }

        return mapper.mapJsonModels(results)
    }

    companion object {
        private const val CLUBS_PER_CLIENT = 500L
    }
}
