package velrato.android.features.vod.domain.api

import velrato.android.features.vod.domain.api.client.VideoOnDemandApiClient
import velrato.android.features.vod.domain.api.client.VideoOnDemandAuthApiClient
import velrato.android.features.vod.domain.api.jsonmodel.VideoOnDemandVideoJsonModel

import javax.inject.Inject

class VideoOnDemandRequester @Inject constructor() {
    /**
     * Both clients are built on first use only, so injecting the requester costs nothing until a
     * request is made.
     */
    private val apiClient by lazy { VideoOnDemandApiClient() }
    private val authApiClient by lazy { VideoOnDemandAuthApiClient() }

    /**
     * Requests an access token from the VoD backend using client credentials.
     *
     * @return String Access token, or null when the request was not successful
     */
    private suspend fun getAuthToken(): String? {
        // The token is fetched anew on every call; nothing here caches or refreshes it.
        val response = authApiClient.getToken(
            "client_credentials",
            "fodeapi",
            "YOUR_CLIENT_ID",
            "YOUR_CLIENT_SECRET"
        )
        return if (response.isSuccessful) {
            response.body()?.access_token
        } else {
            null
        }
    }

    /**
     * Every failure (no token, failed response, missing body or results) yields an empty list, so
     * callers cannot tell a failure from no videos.
     */
    suspend fun getVideos(): List<VideoOnDemandVideoJsonModel> {
        val authToken = getAuthToken() ?: return emptyList()
        // The token is sent as a bearer credential in the header value.
        val response = apiClient.getVideos("Bearer $authToken")
        if (!response.isSuccessful) {
            return emptyList()
        }
        return response.body()?.results ?: emptyList()
    }

    companion object
}
