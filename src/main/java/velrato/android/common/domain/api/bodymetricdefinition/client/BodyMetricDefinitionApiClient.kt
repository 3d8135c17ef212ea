/*
 * Retrofit client for the body measurement kinds; the suspend call returns the raw Response, so
 * HTTP error codes come back as values.
 */
package velrato.android.common.domain.api.bodymetricdefinition.client

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import velrato.android.common.domain.api.bodymetricdefinition.response.BodyMetricDefinitionGetResponse

/** The kinds of body measurement the app offers. */
interface BodyMetricDefinitionApiClient {
    @GET("v1/bodymetric/definition")
    suspend fun get(@Query("sync_from") syncFrom: Long): Response<BodyMetricDefinitionGetResponse>
}
