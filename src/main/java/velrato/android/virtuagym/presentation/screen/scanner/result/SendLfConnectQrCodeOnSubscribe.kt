/*
 * Wraps the PUT of a scanned QR text in an rx Single that completes with null once the request has
 * finished. The text is sent as {"qr_text": text}. A non-success response or an HttpError is
 * answered by reading redirect_uri from the JSON error body. That value goes with the error
 * message to QrScannerLfConnectDelegate.showLfQrScanError, which shows the dialog. Failures reach
 * the user through that dialog; the handled paths end in onSuccess(null), not onError.
 */
package velrato.android.virtuagym.presentation.screen.scanner.result

import com.belvevia.certificatetransparency.applySchedulers
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.logging.Logger
import velrato.android.virtuagym.domain.api.qrcode.request.QrCodeApiRequestPut
import org.json.JSONException
import org.json.JSONObject
import rx.Single
import rx.SingleSubscriber
import rx.functions.Action1

class SendLfConnectQrCodeOnSubscribe(private val delegate: QrScannerLfConnectDelegate, private val qrText: String) : Single.OnSubscribe<ApiResponse?> {
    override fun call(subscriber: SingleSubscriber<in ApiResponse?>?) {
        val dataToSend = JSONObject()
        // If put fails, the exception is logged and the request still goes out with an empty
        // object.
        try {
            dataToSend.put("qr_text", qrText)
        } catch (exception: JSONException) {
            Logger.recordException(exception)
        }

        applySchedulers(delegate.qrCodeRequester.apiClient.request(QrCodeApiRequestPut(dataToSend))).subscribe(Action1<ApiResponse> { response ->
            if (!response.isSuccess) {
                try {
                    // A body that is not JSON, or that has no redirect_uri, throws JSONException;
                    // the dialog is then shown without a redirect.
                    val errorBody = JSONObject(response.body)
                    val redirectUri = errorBody.getString("redirect_uri")
                    delegate.showLfQrScanError(response.statusMessage, redirectUri)
                } catch (exception: JSONException) {
                    Logger.recordException(exception)
                    delegate.showLfQrScanError(response.statusMessage, null)
                }
            }
            // A successful response shows nothing and just completes the Single.
            subscriber?.onSuccess(null)
        }, Action1<Throwable?> {
            // Throwables that are not HttpError show no dialog and only complete the Single; an
            // HttpError goes through the same redirect_uri lookup as a failed response.
            try {
                if (it is HttpError) {
                    val redirectUri = JSONObject(it.response.body).getString("redirect_uri")
                    delegate.showLfQrScanError(it.getErrorMessage(), redirectUri)
                }
            } catch (exception: JSONException) {
                Logger.recordException(exception)
                if (it is HttpError) {
                    delegate.showLfQrScanError(it.getErrorMessage(), null)
                }
            }

            subscriber?.onSuccess(null)
        })
    }
}
