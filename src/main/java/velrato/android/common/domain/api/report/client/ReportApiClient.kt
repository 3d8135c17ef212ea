/*
 * Retrofit call that posts a report body; the Void response means only the status is read.
 */
package velrato.android.common.domain.api.report.client

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import velrato.android.common.domain.api.report.requestbody.ReportRequestBody

/** Reports of offensive content. */
interface ReportApiClient {
    @POST("v1/report")
    suspend fun postReport(@Body body: ReportRequestBody): Response<Void>
}
