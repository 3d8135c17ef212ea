package velrato.android.common.domain.api.access

import kotlinx.coroutines.rx1.awaitSingle
import com.bluelinelabs.logansquare.LoganSquare
import velrato.android.common.data.AppPackage
import velrato.android.common.data.api.ApiClient
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.http.HttpRequester
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.data.rxjava.GetOne
import velrato.android.common.data.session.AuthType
import velrato.android.common.domain.api.access.limiteddevice.LimitedDeviceResultJsonModel
import velrato.android.common.domain.api.access.requester.IAccessRequester
import velrato.android.common.domain.api.user.request.UserApiRequestPut
import velrato.android.common.domain.api.user.request.UserCurrentApiRequestGet
import velrato.android.common.domain.api.user.requestbody.UserJsonRequestBody
import velrato.android.common.domain.api.user.response.UserCurrentApiResponseParser
import velrato.android.common.domain.model.user.User
import velrato.android.common.domain.model.user.UserMapper
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.domain.url.PlatformUrl
import velrato.android.features.common.R
import rx.Single
import rx.functions.Func1
import java.io.IOException
import javax.inject.Inject

/**
 * Operations for the access controller.
 */
open class AccessRequester @Inject constructor() : ApiRequester(), IAccessRequester {

    @Inject
    lateinit var apiClient: ApiClient
    @Inject
    lateinit var apiResponseParser: UserCurrentApiResponseParser
    @Inject
    lateinit var userMapper: UserMapper
    @Inject
    lateinit var appPackage: AppPackage
    @Inject
    lateinit var httpRequester: HttpRequester
    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    override fun getAccessWithBasicAuth(email: String, password: String, extra: String?): Single<AccessResponse> {
        val request = object : UserCurrentApiRequestGet(appPackage) {
            override fun getAuthType() = AuthType.AUTH_TYPE_BASIC_AUTH
            override fun getUsername() = email
            override fun getPassword() = password
        }
        return executeRequest(request)
    }

    /**
     * If we have an account, we will get the userJsonModel.
     */
    override suspend fun requestAccessWithVgOauth(token: String?) = executeRequest(object : UserCurrentApiRequestGet(appPackage) {
         // The token parameter is not passed to the request; only the auth type differs from the
         // basic-auth call.
         override fun getAuthType() = AuthType.AUTH_TYPE_VG_OAUTH

     }).awaitSingle()

    /**
     * First, get the IP of the user using ipify and then use it in the user put request.
     */
    override fun putUserWithBasicAuth(email: String, password: String, sendWelcomeEmail: Boolean?): Single<AccessResponse> {
         // The IP must be known before the user body can be built, so the put request is chained
         // after the lookup and never sent if the lookup fails.
         return httpRequester.get(PlatformUrl.getIpLookupUrl(resourceRetriever)).flatMap { ip ->
             val request = object : UserApiRequestPut(UserJsonRequestBody(email, password, ip), sendWelcomeEmail!!) {
                 override fun getAuthType() = AuthType.AUTH_TYPE_BASIC_AUTH
                 override fun getUsername() = email
                 override fun getPassword() = password
             }

             val mapToAccessResponse = Func1<ApiResponse, AccessResponse> { response -> AccessResponse(null, response, null) }
             // HTTP errors are turned into an ApiResponse, so a server rejection reaches the
             // caller as an AccessResponse without a user, not as a stream error.
             apiClient.request(request).onErrorReturn(OnErrorResponse()).map(mapToAccessResponse)
        }
    }

    /**
     * Error responses go through the same mapping as successes, so callers check AccessResponse
     * instead of handling stream errors.
     */
    fun executeRequest(request: UserCurrentApiRequestGet): Single<AccessResponse> {
         return apiClient.request(request)
            .onErrorReturn(OnErrorResponse())
            .flatMap(ConstructAuthenticationResponse())
    }

    /**
     * Turns an http error into an api response, so it can be handled like any other response.
     */
    inner class OnErrorResponse : Func1<Throwable, ApiResponse> {
        override fun call(error: Throwable): ApiResponse {
            // Keeps the raw HTTP response so that the status and body can still be read further
            // down the chain; other errors (no connection) stay errors.
            val httpError = error as? HttpError ?: throw error
            return ApiResponse(httpError.response)
        }
    }

    /**
     * Maps an api response to an access response. A failed response is parsed as a limited device result where possible.
     */
    inner class ConstructAuthenticationResponse : Func1<ApiResponse, Single<AccessResponse>> {
        override fun call(response: ApiResponse): Single<AccessResponse> {
            // Success is parsed into exactly one User; GetOne picks the single entity from the
            // mapped list.
            if (response.isSuccess) {
                return Single.just(response)
                        .map(ParseApiResponseToJsonModels(apiResponseParser))
                        .map(MapJsonModelsToEntities(userMapper))
                        .map(GetOne<User>())
                        .map(Func1<User, AccessResponse> { user -> AccessResponse(user, response, null) })
            } else {
                // Check to see if it is a limited device error, which carries specific info about the error
                try {
                    // The error body is parsed as a limited-device result; any body that
                    // LoganSquare can parse is accepted, even for other kinds of error.
                    val result = LoganSquare.parse(response.body, LimitedDeviceResultJsonModel::class.java)
                    val accessResponse = AccessResponse(null, response, result)
                    return Single.just(accessResponse)
                } catch (e: IOException) {
                    // We expected a limited device result here, but it was not successfully parsed, so it stays null
                    val accessResponse = AccessResponse(null, response, null)
                    // A parse failure is not passed on; the caller gets the failed response with
                    // no limited-device details.
                    return Single.just(accessResponse)
                }

            }
        }
    }

}
