/*
 * Retrofit API that refreshes an OAuth token by posting the four fields form-encoded to the OpenID
 * Connect token endpoint. The Response wrapper returns HTTP error statuses without throwing, so
 * callers must check isSuccessful.
 */
package velrato.android.vg_oauth.domain.api

import velrato.android.vg_oauth.domain.api.response.RefreshResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface VgOauthApiClient {

    @POST("auth/realms/master/protocol/openid-connect/token")
    @FormUrlEncoded
    suspend fun refreshToken(
        @Field("client_id") client_id: String,
        @Field("grant_type") grant_type: String,
        @Field("refresh_token") refresh_token: String,
        @Field("scope") scope: String
    ): Response<RefreshResponse>
}
