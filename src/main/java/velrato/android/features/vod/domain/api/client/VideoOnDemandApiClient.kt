package velrato.android.features.vod.domain.api.client

import com.example.video_on_demand.R

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header

import velrato.android.common.VelratoAppBase
import velrato.android.features.vod.domain.api.response.VideoOnDemandVideoResponse

/**
 * The video-on-demand content API (host: string vod_api_base_url).
 */
class VideoOnDemandApiClient {

    private interface Api {
        @GET("videos")
        suspend fun getVideos(@Header("Authorization") authorization: String): Response<VideoOnDemandVideoResponse>
    }

    /** The video host; with the developer test server on, that server answers, as PlatformUrl does for the main API. */
    private fun baseUrl(): String =
        if (VelratoAppBase.prefs.isTestServer()) {
            VelratoAppBase.instance.getString(R.string.default_domain_api_test, VelratoAppBase.prefs.sharedPreferences.getString("dev.test_server_id", ""))
        } else {
            VelratoAppBase.instance.getString(R.string.vod_api_base_url)
        }

    private val api: Api = Retrofit.Builder()
        .baseUrl(baseUrl())
        .addConverterFactory(MoshiConverterFactory.create())
        .build()
        .create(Api::class.java)

    suspend fun getVideos(authorization: String) = api.getVideos(authorization)
}
