package velrato.android.networking.api.auth

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Token endpoints of the microservices auth API. The refresh token itself is sent by the
 * client's auth interceptor, like the access token on every other call.
 */
interface AuthApiClient {

    @POST("auth/refresh")
    fun refreshAccessToken(): Call<LoginResult>

    @POST("auth/login")
    fun login(@Body body: LoginRequestBody): Call<LoginResult>
}
