package velrato.android.features.vod.domain.api.client

import com.example.video_on_demand.R

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import velrato.android.common.VelratoAppBase
import velrato.android.features.vod.domain.api.response.VideoOnDemandTokenResponse

/**
 * The token endpoint of the video-on-demand API (host: string vod_auth_base_url); an OAuth client
 * credentials grant.
 */
class VideoOnDemandAuthApiClient {

    private interface Api {
        @FormUrlEncoded
        @POST("connect/token")
        suspend fun getToken(
            @Field("grant_type") grantType: String,
            @Field("scope") scope: String,
            @Field("client_id") clientId: String,
            @Field("client_secret") clientSecret: String
        ): Response<VideoOnDemandTokenResponse>
    }

    /** The video host; with the developer test server on, that server answers, as PlatformUrl does for the main API. */
    private fun baseUrl(): String =
        if (VelratoAppBase.prefs.isTestServer()) {
            VelratoAppBase.instance.getString(R.string.default_domain_api_test, VelratoAppBase.prefs.sharedPreferences.getString("dev.test_server_id", ""))
        } else {
            VelratoAppBase.instance.getString(R.string.vod_auth_base_url)
        }

    private val api: Api = Retrofit.Builder()
        .baseUrl(baseUrl())
        .addConverterFactory(MoshiConverterFactory.create())
        .build()
        .create(Api::class.java)

    suspend fun getToken(grantType: String, scope: String, clientId: String, clientSecret: String) =
        api.getToken(grantType, scope, clientId, clientSecret)
}
