/*
 * Checks an IBAN against a public web service and turns its JSON reply into a response holding
 * three things: whether the call worked, whether the IBAN is valid, and the BIC. The nested
 * request class builds a GET on the validate path and asks for the BIC. The client's callback
 * parses the body. Both a non-2xx status and a JSON parse error still reach the subscriber through
 * onSuccess, with successful set to false, so callers must check that flag rather than wait for an
 * error.
 */
package velrato.android.common.domain.ibanvalidation

import velrato.android.common.data.http.HttpClient
import velrato.android.common.data.http.HttpRequest
import velrato.android.logging.Logger
import okhttp3.Call
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import rx.SingleSubscriber
import javax.inject.Inject

class IbanValidationRequester @Inject constructor() {

    class Client : HttpClient<IbanValidationResponse>() {
        override fun createCallback(subscriber: SingleSubscriber<in IbanValidationResponse>): AsyncRequestCallback {
            return object : AsyncRequestCallback(subscriber) {
                override fun onResponse(call: Call, response: Response) {
                    // This is the fallback sent when the status is not successful or the body is
                    // not valid JSON; its BIC is empty.
                    val failedResponse = IbanValidationResponse(false, false, "")

                    if (response.isSuccessful) {
                        try {
                            val body = response.body?.string()
                            val data = JSONObject(body)

                            // A reply without a "valid" key counts as an invalid IBAN, but the
                            // response is still marked successful because it was parsed.
                            val valid = data.optBoolean("valid", false)
                            var bic = ""
                            val bankData = data.optJSONObject("bankData")
                            bankData?.let {
                                // If bankData is absent, the BIC stays empty.
                                bic = it.optString("bic", "") ?: ""
                            }
                            subscriber.onSuccess(IbanValidationResponse(true, valid, bic))
                            // Returning here stops the fallback from also being delivered, so the
                            // subscriber gets a single result.
                            return
                        } catch (e: JSONException) {
                            Logger.recordException(e)
                        }
                    }
                    subscriber.onSuccess(failedResponse)
                }
            }
        }
    }

    var client: Client = Client()

    init {
        this.client = Client()
    }

    class IbanValidationRequest(val iban: String): HttpRequest() {
        override fun getBaseUrl() = "https://openiban.com/"
        /**
         * For an iban of "X", the path is "validate/X?getBIC=true", resolved against the base URL.
         */
        override fun getPath() = "validate/$iban?getBIC=true"

        override fun setRequestMethod() {
            setMethodGet()
        }

        /**
         * A GET carries no body.
         */
        override fun setRequestBody() {}
    }

    /**
     * The valid and bic values only mean something when successful is true.
     */
    class IbanValidationResponse(val successful: Boolean, val valid: Boolean, val bic: String)
}
