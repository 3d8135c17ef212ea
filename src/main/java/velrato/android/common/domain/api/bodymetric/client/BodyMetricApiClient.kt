/*
 * Retrofit client that reads, writes and deletes body measurements with suspend calls; each call
 * returns the raw Response, so HTTP error codes reach the caller as values.
 */
package velrato.android.common.domain.api.bodymetric.client

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import velrato.android.common.domain.api.bodymetric.requestbody.BodyMetricRequestBody
import velrato.android.common.domain.api.bodymetric.response.BodyMetricGetResponse
import velrato.android.common.domain.api.bodymetric.response.BodyMetricPutResponse

/** The user's body measurements (weight, fat percentage, ...); user and club are given when a coach reads a client's. */
interface BodyMetricApiClient {
    /**
     * Retrofit leaves a query parameter out when its value is null, so with the defaults only
     * sync_from is sent.
     */
    @GET("v1/bodymetric")
    suspend fun get(@Query("sync_from") syncFrom: Long, @Query("user_id") userId: Long? = null,
                    @Query("club_id") clubId: Long? = null): Response<BodyMetricGetResponse>

    @PUT("v1/user/{user_id}/bodymetric")
    suspend fun put(@Path("user_id") userId: Int, @Body body: BodyMetricRequestBody): Response<BodyMetricPutResponse>

    /**
     * Path values bind by name, so the parameter order here need not match the order in the URL.
     */
    @DELETE("v1/user/{user_id}/bodymetric/{id}")
    suspend fun delete(@Path("id") remoteId: Long, @Path("user_id") userId: Int): Response<Void>
}
