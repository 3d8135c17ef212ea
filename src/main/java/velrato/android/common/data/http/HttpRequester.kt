/*
 * Fetches any URL with a GET and delivers the body text as an RxJava Single. get wraps the URL in
 * an HttpRequest with no path or headers, and the Client's callback turns the OkHttp answer into
 * either success or an error.
 */
package velrato.android.common.data.http

import okhttp3.Call
import okhttp3.Response
import rx.Single
import rx.SingleSubscriber
import velrato.android.common.data.api.errorhandling.HttpError
import java.io.IOException
import javax.inject.Inject

/**
 * Plain GET of any address, answering the response body as text; a non-2xx status is an HttpError.
 */
open class HttpRequester @Inject constructor() {

    /**
     * Public and reassignable, and get uses whichever client is set at the moment it is called.
     */
    @JvmField var client: Client = Client()

    inner class Client : HttpClient<String>() {
        override fun createCallback(subscriber: SingleSubscriber<in String>): AsyncRequestCallback {
            return object : AsyncRequestCallback(subscriber) {
                override fun onFailure(call: Call, e: IOException) {
                    // The base callback's failure handling runs before the IOException is passed
                    // to the subscriber.
                    super.onFailure(call, e)
                    subscriber.onError(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    // The body is read once as text, and a missing body counts as empty. The same
                    // text is reused for the error.
                    val body = response.body?.string() ?: ""
                    if (response.isSuccessful) {
                        subscriber.onSuccess(body)
                    } else {
                        // For example, a 404 fails with an HttpError that carries 404, the status
                        // message, the body text and the request URL.
                        subscriber.onError(HttpError(HttpResponse(response.code, response.message, body, "", response.request.url.toString())))
                    }
                }
            }
        }
    }

    fun get(url: String): Single<String> {
        return client.request(object : HttpRequest() {
            override fun getBaseUrl() = url

            override fun setRequestMethod() {
                setMethodGet()
            }
        })
    }
}
