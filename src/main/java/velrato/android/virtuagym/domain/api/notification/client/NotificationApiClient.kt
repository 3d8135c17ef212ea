package velrato.android.virtuagym.domain.api.notification.client

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import velrato.android.virtuagym.domain.api.notification.response.NotificationApiResponse

/**
 * API endpoints for the user's notifications.
 */
interface NotificationApiClient {

    /**
     * Notifications changed since the timestamp (milliseconds), at most pageSize of them.
     */
    @GET("notification")
    suspend fun get(
        @Query("timestamp") timestamp: String,
        @Query("app_config") appConfig: String,
        @Query("page_size") pageSize: String
    ): Response<NotificationApiResponse>
}
